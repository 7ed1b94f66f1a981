/*
 * Thrown when stored data cannot be decrypted back into text.
 */
package com.ixtatia.bertha.android.app.encryption

class DecryptionException(message: String?) : RuntimeException(message)
