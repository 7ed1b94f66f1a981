package com.ixtatia.bertha.android.app.encryption

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.ByteBuffer
import java.security.KeyStore
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * [Crypto] implementation for API 23+.
 * New KeyStore, generates new AES-key
 *
 */
class Api23Crypto(private val keyStoreName: String, private val keyStoreAlias: String) : Crypto {

    /**
     * Unusable until load() is called, which init does before any other access.
     */
    private val keyStore: KeyStore = KeyStore.getInstance(keyStoreName)

    companion object {
        private const val CIPHER_ALGORITHM = "AES/GCM/NoPadding"
    }

    init {
        // A null parameter loads the store without a stream or password, as the Android key store
        // expects; every later call needs the store loaded.
        keyStore.load(null)
        // The key is created only once per alias, so later instances reuse it and data encrypted
        // earlier stays decryptable.
        generateKeysIfNeeded()
    }

    private fun generateKeysIfNeeded() {
        // Below API 23 no key is created, and retrieveSecretKey would then fail.
        if (!keyStore.containsAlias(keyStoreAlias)
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        ) {
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                keyStoreName
            )
            val keySpec = KeyGenParameterSpec
                .Builder(
                    keyStoreAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setDigests(KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
            keyGenerator.init(keySpec)
            keyGenerator.generateKey()
        }
    }

    /**
     * Encrypts input data using the API23-KeyStore
     */
    override fun encrypt(data: String): String {
        val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        // In encrypt mode the cipher picks a fresh random IV, so equal inputs give different
        // outputs.
        cipher.init(Cipher.ENCRYPT_MODE, retrieveSecretKey())
        val iv = cipher.iv
        val dataToEncrypt = data.toByteArray()

        val encryptedData = cipher.doFinal(dataToEncrypt)
        /*
         * IV size is part of the Cipher/Algorithm (see CIPHER_ALGORITHM).
         */
        val outputByteSize = 4 + iv.size + encryptedData.size
        // Layout is a 4-byte big-endian IV length, then the IV, then ciphertext with GCM tag; e.g.
        // 12-byte IV, 5 data bytes and 16-byte tag give 4 + 12 + 21 = 37 bytes.
        val output = ByteBuffer.allocate(outputByteSize)
        // Store the IV length in the first 4 bytes
        output.putInt(iv.size)

        // Write IV and encrypted data
        output.put(iv)
        output.put(encryptedData)
        // DEFAULT may insert line breaks; decrypt decodes with the same flag.
        return Base64.encodeToString(output.array(), Base64.DEFAULT)
    }

    /**
     * Decrypts input data using the API23-KeyStore
     */
    override fun decrypt(data: String): String {
        val encryptedData = Base64.decode(data, Base64.DEFAULT)
        val input = ByteBuffer.wrap(encryptedData)

        // Reads the big-endian length written by putInt in encrypt.
        val ivLength = input.int

        /*
         * IV length is part of the Cipher/Algorithm (see CIPHER_ALGORITHM).
         * The security note says that the IV MUST contain at least 96 bits, and that a 128-bit is
         * preferred.
         * This really is checking that the cipher text was not tampered.
         * Its length can neither be less than 96 bits (12B) nor 128 bits (16B) or more
         */
        if (ivLength < 12 || ivLength >= 16) {
            // Only lengths 12 to 15 pass; anything else is rejected before the key is touched.
            throw InvalidIVLengthException()
        }

        val iv = ByteArray(ivLength)
        input.get(iv)

        // Everything after the IV is ciphertext plus tag.
        val cipherBytes = ByteArray(input.remaining())
        input.get(cipherBytes)

        val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        val gcmParameterSpec = GCMParameterSpec(128, iv)
        // The tag length must match the one used when encrypting.
        cipher.init(Cipher.DECRYPT_MODE, retrieveSecretKey(), gcmParameterSpec)
        // Tag verification happens here; altered input or a different key throws instead of
        // returning data.
        val decrypted = cipher.doFinal(cipherBytes)
        // Kotlin's default charset here and in toByteArray is UTF-8, so text round-trips.
        return String(decrypted)
    }

    private fun retrieveSecretKey(): SecretKey {
        // Throws if the alias has no entry or holds something other than a secret key.
        val secretKeyEntry = keyStore.getEntry(keyStoreAlias, null) as KeyStore.SecretKeyEntry
        return secretKeyEntry.secretKey
    }

    override fun hash(data: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = data.toByteArray()
        digest.update(bytes, 0, bytes.size)
        val sha256bytes = digest.digest()
        // NO_WRAP keeps the 32-byte digest on one line as 44 characters; no key is involved.
        val sb = Base64.encode(sha256bytes, Base64.NO_WRAP)
        return String(sb)
    }
}
