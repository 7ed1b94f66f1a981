@file:JvmName("SecurePreferenceKt")

package com.ixtatia.bertha.android.lib.android.preferences

import com.ixtatia.bertha.android.app.encryption.Crypto
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional

fun RxSharedPreferences.getSecureOptionalString(
    key: String,
    crypto: Crypto
): Preference<Optional<String>> = getSecureOptionalObject(key, crypto, StringConverter)

fun <T : Any> RxSharedPreferences.getSecureOptionalObject(
    key: String,
    crypto: Crypto,
    converter: Preference.Converter<T>,
    lenient: Boolean = false
): Preference<Optional<T>> {
    // This is, where migration happens:
    // If old value was stored, old value will be read, deleted and a hash of the given key will be used to store
    // the right value.
    val oldValue = deleteValue(key, converter, lenient)
    // The value lives under the hashed key; the plain key is only read to migrate an earlier
    // unencrypted value.
    val hashedKey = crypto.hash(key)
    // A migrated value also becomes the default in plain serialized form, which matches
    // defaultValue deserializing without decrypt.
    val rxPreference =
        oldValue?.let { converter.serialize(it) }
            ?.let { getOptionalString(hashedKey, it) }
            ?: getOptionalString(hashedKey)
    val valueToBeReturned = SecurePreference(rxPreference, crypto, converter)
    // Stores the migrated value encrypted under the hashed key.
    oldValue?.let { valueToBeReturned.set(oldValue.toOptional()) }
    return valueToBeReturned
}

/**
 * Reads a value from the actual RxPrefs, deletes the old Optional value and returns it.
 * If no optional value was stored, a null value is returned.
 */
private fun <T : Any> RxSharedPreferences.deleteValue(
    key: String,
    converter: Preference.Converter<T>,
    lenient: Boolean
): T? {
    val oldKeyValue = getOptionalObject(key, converter, lenient)
    // delete here goes through OptionalPreference and writes the NOT_SET marker, so the plain key
    // keeps an entry that reads as None.
    return if (oldKeyValue.isSet) {
        oldKeyValue.get().toNullable().also {
            // Only delete, if there was a value set
            oldKeyValue.delete()
        }
    } else {
        null
    }
}
