package com.ixtatia.bertha.android.app.encryption

import android.os.Build
import javax.crypto.IllegalBlockSizeException
import javax.inject.Inject

/**
 * Manages encryption of data.
 *
 */
class CryptoManager @Inject constructor(
    private val api21Crypto: Crypto,
    private val api23Crypto: Crypto,
    private val sdkInt: Int
) : Crypto {

    /**
     * This will encrypt the given string.
     *
     * @param data : the plain String to be encrypted
     * @return cryptedData : the encrypted String
     */
    override fun encrypt(data: String): String {
        return tokenCrypto().encrypt(data)
    }

    /**
     * @throws DecryptionException
     */
    override fun decrypt(data: String): String {
        // Choice depends only on sdkInt; the two implementations use separate aliases, so data is
        // readable only by the one that wrote it.
        val cypher = tokenCrypto()

        // Only these two exceptions become DecryptionException; others propagate unchanged.
        try {
            return cypher.decrypt(data)
        } catch (e: InvalidIVLengthException) {
            throw DecryptionException(e.message)
        } catch (e: IllegalBlockSizeException) {
            throw DecryptionException(e.message)
        }
    }

    /**
     * Depending on the version of installed android system a special cryptographical key is used.
     *
     * @return Crypto
     */
    fun tokenCrypto(): Crypto{
        // M is API 23.
        return if (sdkInt >= Build.VERSION_CODES.M) { api23Crypto } else { api21Crypto }
    }

    override fun hash(data: String): String {
        return tokenCrypto().hash(data)
    }
}
