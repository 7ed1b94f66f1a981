// Stand-in for the device's "AndroidKeyStore" JCA provider, which the JVM host (Robolectric) lacks:
// an in-memory key store plus the AES key generator that app/encryption's Api23Crypto asks it for.
// Keys are ordinary software keys; each app start begins with none, as a new install does.
package com.ixtatia.bertha.android.start

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Owns the key map that the key store and the generator share. It registers a provider named
 * AndroidKeyStore, so a KeyStore of that type resolves to StandInKeyStore and AES generation from
 * it resolves to StandInAesKeyGenerator.
 */
object AndroidKeyStoreStandIn {

    /**
     * One map for every instance: the generator writes into it and the key store reads it, so a
     * generated key can later be fetched by its alias. It is a synchronized map, so single calls
     * from several threads don't clash.
     */
    internal val keys = Collections.synchronizedMap(mutableMapOf<String, SecretKey>())

    /** (Re)registers the provider with this sandbox's classes, with no keys. */
    fun install() {
        // Keys are cleared first, so nothing carries over from an earlier start. The provider is
        // removed before being added because addProvider does nothing when a provider with that
        // name is already installed.
        keys.clear()
        Security.removeProvider(NAME)
        Security.addProvider(StandInProvider())
    }

    private const val NAME = "AndroidKeyStore"

    private class StandInProvider : Provider(NAME, "1.0", "in-memory AndroidKeyStore stand-in") {
        init {
            // Values are class names. The JCA creates engines from them by reflection, using the
            // public no-argument constructors both classes have.
            put("KeyStore.$NAME", StandInKeyStore::class.java.name)
            put("KeyGenerator.AES", StandInAesKeyGenerator::class.java.name)
        }
    }
}

class StandInKeyStore : KeyStoreSpi() {
    private val keys get() = AndroidKeyStoreStandIn.keys

    /**
     * Load and store do nothing; the entries live only in keys for as long as the process runs.
     */
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
    /**
     * toList takes a copy, so later changes to the map don't affect an enumeration already handed
     * out.
     */
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
    override fun engineSize(): Int = keys.size
    override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
    override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
    override fun engineIsCertificateEntry(alias: String): Boolean = false
    override fun engineDeleteEntry(alias: String) {
        keys.remove(alias)
    }
    /**
     * No creation time is stored, so an existing alias reports the time of the call.
     */
    override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
    override fun engineGetCertificate(alias: String): Certificate? = null
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
    /**
     * Only secret keys fit the map; any other Key fails the cast with a ClassCastException.
     */
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        keys[alias] = key as SecretKey
    }
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {
        // Raw key bytes are always treated as an AES key.
        keys[alias] = SecretKeySpec(key, "AES")
    }
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
        // No certificate is ever stored, which is why every certificate lookup above returns false
        // or null.
        throw UnsupportedOperationException("certificates are not kept")
    }
    /**
     * A known alias is wrapped as a SecretKeyEntry; an unknown alias gives null.
     */
    override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
        keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
}

class StandInAesKeyGenerator : KeyGeneratorSpi() {
    /**
     * Alias from the last init that used a KeyGenParameterSpec. While it is null, generated keys
     * are returned but never stored.
     */
    private var alias: String? = null
    private var random = SecureRandom()

    override fun engineInit(random: SecureRandom?) {
        random?.let { this.random = it }
    }

    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        // Any other kind of params sets the alias to null, so a later generateKey stores nothing.
        alias = (params as? KeyGenParameterSpec)?.keystoreAlias
        random?.let { this.random = it }
    }

    /**
     * keysize is ignored; the key length is set in engineGenerateKey.
     */
    override fun engineInit(keysize: Int, random: SecureRandom?) {
        random?.let { this.random = it }
    }

    override fun engineGenerateKey(): SecretKey {
        // Always 32 random bytes, so the key is AES-256 whatever keysize init asked for.
        val bytes = ByteArray(32).also { random.nextBytes(it) }
        val key = SecretKeySpec(bytes, "AES")
        // Stored under the alias and replaces any key already there, so a second generation for
        // the same alias wins.
        alias?.let { AndroidKeyStoreStandIn.keys[it] = key }
        return key
    }
}
