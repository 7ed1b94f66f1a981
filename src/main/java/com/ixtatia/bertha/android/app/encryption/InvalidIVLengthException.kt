package com.ixtatia.bertha.android.app.encryption

/**
 * Thrown if an information in data supplied to [Api23Crypto.decrypt] is not
 * correctly encoded.
 * See [CryptoManager.decrypt]
 */
class InvalidIVLengthException : RuntimeException("Invalid IV length")
