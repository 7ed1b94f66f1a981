package com.ixtatia.bertha.android.app.encryption

/**
 * Interface for detailed Crypto Implementation.
 * Encrypt and decrypt functions are necessary to store data in a readable, reverse-able way
 *
 */
interface Crypto {
    /**
     * Encrypts a given String.
     */
    fun encrypt(data: String): String

    /**
     * Decrypts a given String.
     * @throws DecryptionException if data couldn't be decrypted
     */
    fun decrypt(data: String): String

    /**
     * One-way digest of data; not reversible by decrypt.
     */
    fun hash(data: String): String
}
