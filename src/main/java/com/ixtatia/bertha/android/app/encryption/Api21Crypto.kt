package com.ixtatia.bertha.android.app.encryption

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.util.Base64

import com.ixtatia.bertha.android.lib.android.preferences.getOptionalString
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.util.Calendar
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

/**
 * Crypto based on a random AES key which is encrypted with an RSA key pair from the key store
 * and kept in shared preferences.
 */
class Api21Crypto(private val context: Context,
                  private val keyStoreName: String,
                  private val keyStoreAlias: String,
                  private val preferences: RxSharedPreferences) : Crypto {

    private val keyStore: KeyStore = KeyStore.getInstance(keyStoreName)
    private var aesKeyPreference: Preference<Optional<String>>

    init {
        keyStore.load(null)
        generateKeysIfNeeded()
        aesKeyPreference = retrieveAESKeyPreference()
    }

    private fun generateKeysIfNeeded() {
        if (!keyStore.containsAlias(keyStoreAlias)) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                // Generate the key pair with the ENGLISH locale, restore the default afterwards
                val defaultLocale = Locale.getDefault()

                if (defaultLocale != null) {
                    setLocale(Locale.ENGLISH)
                }

                // Create a start and end time, for the validity range of the key pair that's about
                // to be generated.
                val startYear = Calendar.getInstance()
                val endYear = Calendar.getInstance()
                endYear.add(Calendar.YEAR, 1)
                val spec = KeyPairGeneratorSpec.Builder(context)
                        // You'll use the alias later to retrieve the key.  It's a key for the key!
                        .setAlias(keyStoreAlias)
                        .setSubject(X500Principal("CN=" + keyStoreAlias))
                        .setSerialNumber(BigInteger.valueOf(1337))
                        // Date range of validity for the generated pair.
                        .setStartDate(startYear.time)
                        .setEndDate(endYear.time)
                        .build()
                val generator = KeyPairGenerator
                        .getInstance(RSA, keyStoreName)
                generator.initialize(spec)
                generator.generateKeyPair()
                if (defaultLocale != null) {
                    setLocale(defaultLocale)
                }
            }
        }
    }

    override fun encrypt(data: String): String {
        val secret = retrieveSecretKeySpec()
        val cipher = Cipher.getInstance(CIPHER_AES_ECB_PKCS7, ALGORITHM_PROVIDER_BC)
        cipher.init(Cipher.ENCRYPT_MODE, secret)
        val cipherText = cipher.doFinal(data.toByteArray())
        val cipherTextEncoded = Base64.encodeToString(cipherText, Base64.DEFAULT)

        return cipherTextEncoded
    }

    /**
     * Retrieves the stored AES key if present else creates new random AES Key
     */
    private fun retrieveSecretKeySpec(): SecretKeySpec {
        val secretKeySpec: SecretKeySpec
        if (aesKeyPreference.get() is None) {
            //AES KEY does not exist
            //Geneate new AES KEY, encrypt using RSA key Pair and store in prefs
            val aesKey = generateRandomKey()

            //Encrypt KEY
            val encryptedKey = encryptAESKey(aesKey)
            //Store KEY
            storeEncryptedKey(encryptedKey)

            secretKeySpec = SecretKeySpec(aesKey, AES)
        } else {
            //AES KEY exists, retrieve it from shared prefs, decrypt using RSA Private key
            val privateKey = retrievePrivateKey()
            val decryptedAESKey = decryptAESKey(privateKey)
            secretKeySpec = SecretKeySpec(decryptedAESKey, AES)
        }
        return secretKeySpec
    }

    /**
     *
     * Generate 128-bit AES KEY for AES encryption
     */
    private fun generateRandomKey(): ByteArray {
        val aesKey = ByteArray(16) //Keysize is always 16 for AES 128
        val secureRandom = SecureRandom()
        secureRandom.nextBytes(aesKey)
        return aesKey
    }

    /**
     * Store Base64 enoded encrypted AES KEY into Shared Preferences for decoding later during app
     * launch
     */
    private fun storeEncryptedKey(encryptedBytes: ByteArray) {
        aesKeyPreference.set(Base64.encodeToString(encryptedBytes, Base64.DEFAULT).toOptional())
    }

    /**
     * Use the RSA/PKCS1 algorithm to encrypt AES encryption KEY
     */
    @Suppress("SameParameterValue")
    @Throws(java.security.InvalidKeyException::class, NoSuchPaddingException::class,
            NoSuchAlgorithmException::class, IOException::class, NoSuchProviderException::class)
    private fun encryptAESKey(aesDataToEncrypt: ByteArray): ByteArray {
        val publicKey = retrievePublicKey()
        val cipher = Cipher.getInstance(CIPHER_RSA_ECB_PKCS1,
                ALGORITHM_PROVIDER_ANDROID_OPEN_SSL)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        //Output encrypted data from CipherStream
        val outputStream = ByteArrayOutputStream()
        val cipherOutputStream = CipherOutputStream(outputStream, cipher)
        cipherOutputStream.write(aesDataToEncrypt)
        cipherOutputStream.close()
        val encryptedAESRandomKey = outputStream.toByteArray()
        return encryptedAESRandomKey
    }

    /**
     * Use the RSA/PKCS1 algorithm to decrypt the stored AES KEY
     */
    @Throws(java.security.InvalidKeyException::class, NoSuchPaddingException::class,
            NoSuchAlgorithmException::class, IOException::class)
    private fun decryptAESKey(encryptedAESRandomKey: PrivateKey): ByteArray {
        //retrieve cipher in decrypt mode
        val cipher = Cipher.getInstance(CIPHER_RSA_ECB_PKCS1)
        cipher.init(Cipher.DECRYPT_MODE, encryptedAESRandomKey)
        //Return the decrypted bytes which are actual random AES KEY
        val cipherInputStream = CipherInputStream(ByteArrayInputStream(
                Base64.decode(aesKeyPreference.get().toNullable(), Base64.DEFAULT)), cipher)
        val encryptedAESRandomKeyList = ArrayList<Byte>()
        var nextByte = cipherInputStream.read()
        while (nextByte != -1) {
            // 'nextByte' is an Int that's either -1 or a byte value, 0...255
            encryptedAESRandomKeyList.add(nextByte.toByte())
            nextByte = cipherInputStream.read()
        }
        val necessaryForm = ByteArray(encryptedAESRandomKeyList.size)
        var index = 0
        for (b in encryptedAESRandomKeyList) necessaryForm[index++] = b
        return necessaryForm
    }

    override fun decrypt(data: String): String {
        val secret = retrieveSecretKeySpec()
        val cipher = Cipher.getInstance(CIPHER_AES_ECB_PKCS7)
        cipher.init(Cipher.DECRYPT_MODE, secret)
        val decrypted = cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
        return String(decrypted)
    }

    /**
     * Retrieve RSA Private Key from Android Key Store
     */
    private fun retrievePrivateKey(): PrivateKey {
        val privateKey = keyStore.getKey(keyStoreAlias, null) as PrivateKey

        return privateKey
    }

    /**
     * Retrieve RSA Public Key from Android Key Store
     */
    private fun retrievePublicKey(): PublicKey {
        val keyEntry = keyStore.getCertificate(keyStoreAlias)
        return keyEntry.publicKey
    }

    override fun hash(data: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(data.toByteArray(), 0, data.toByteArray().size)
        return Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
    }

    /**
     * Preference holding the encrypted AES key, stored under the hashed AES_KEY name.
     */
    private fun retrieveAESKeyPreference(): Preference<Optional<String>> {
        return preferences.getOptionalString(hash(AES_KEY))
    }

    /**
     * Sets the default locale and updates the context's resource configuration.
     */
    private fun setLocale(newLocale: Locale) {
        Locale.setDefault(newLocale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = newLocale
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        private const val AES = "AES"
        private const val CIPHER_AES_ECB_PKCS7 = "AES/ECB/PKCS7Padding"
        private const val AES_KEY = "AES_KEY"
        private const val CIPHER_RSA_ECB_PKCS1 = "RSA/ECB/PKCS1Padding"
        private const val RSA = "RSA"

        private const val ALGORITHM_PROVIDER_ANDROID_OPEN_SSL = "AndroidOpenSSL"
        private const val ALGORITHM_PROVIDER_BC = "BC"
    }
}
