/*
 * Stores values of T encrypted inside a wrapped optional string preference. set serializes with
 * the converter, encrypts with crypto and writes the ciphertext, while get and asObservable
 * decrypt and deserialize through decryptOptional. A one-entry cache keyed by the ciphertext lets
 * repeated reads of an unchanged value skip decryption, and writes reset it.
 */
package com.ixtatia.bertha.android.lib.android.preferences

import com.ixtatia.bertha.android.app.encryption.Crypto
import com.ixtatia.bertha.android.app.encryption.DecryptionException
import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.toOptional
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * Decorates an Optional Preference of type String with the ability to transparently convert the stored data
 * to and from [T], encrypted using a key that is decryptable only by [Crypto].
 */
class SecurePreference<T : Any>(
    private val wrapped: Preference<Optional<String>>,
    private val crypto: Crypto,
    private val converter: Preference.Converter<T>
) : Preference<Optional<T>> {

    /**
     * The last decrypted value with its ciphertext, reused only while the stored string equals
     * encrypted.
     */
    var cachedValue: CachedValue<T>? = null
        private set

    override fun isSet() = wrapped.isSet()

    override fun key() = wrapped.key()

    override fun asObservable(): Observable<Optional<T>> = wrapped.asObservable().map { decryptOptional(it) }

    override fun asConsumer(): Consumer<Optional<T>> = Consumer { set(it) }

    /**
     * The wrapped default is deserialized without decryption, because getSecureOptionalObject
     * passes a plain serialized old value as the default.
     */
    override fun defaultValue(): Optional<T> =
        wrapped.defaultValue()
            .toNullable()
            ?.let { converter.deserialize(it).toOptional() }
            ?: None

    override fun get() = decryptOptional(wrapped.get())

    private fun decryptOptional(encryptedValue: Optional<String>) = when (encryptedValue) {
        is Some -> decryptCached(encryptedValue.value)
        None -> None
    }

    private fun decryptCached(encrypted: String): Optional<T> {
        with(cachedValue) {
            // Reading the same stored ciphertext twice calls crypto.decrypt only once.
            if (this != null && this.encrypted == encrypted) {
                return decrypted.toOptional()
            }
        }
        return try {
            decrypt(encrypted)
        } catch (e: DecryptionException) {
            // An undecryptable stored value is overwritten with None; exceptions other than
            // DecryptionException propagate.
            clearValue()
            None
        }
    }

    private fun clearValue() {
        this.cachedValue = null
        this.set(None)
    }

    private fun decrypt(encrypted: String): Optional<T> {
        val decryptedString = crypto.decrypt(encrypted)
        val decrypted = converter.deserialize(decryptedString)
        // The value is cached only after decryption and deserialization both succeed.
        this.cachedValue = CachedValue(encrypted, decrypted)
        return decrypted.toOptional()
    }

    override fun set(value: Optional<T>) {
        // The cache is dropped on each write; the next read decrypts the new ciphertext and caches
        // it again.
        cachedValue = null
        when (value) {
            is Some -> {
                val valueAsString = converter.serialize(value.value)
                val encrypted = crypto.encrypt(valueAsString)
                wrapped.set(encrypted.toOptional())
            }
            None -> wrapped.set(None)
        }
    }

    override fun delete() {
        wrapped.delete()
        cachedValue = null
    }
}
