/*
 * Pairs a ciphertext with its decrypted value for SecurePreference's read cache.
 */
package com.ixtatia.bertha.android.lib.android.preferences

data class CachedValue<T : Any>(val encrypted: String, val decrypted: T)
