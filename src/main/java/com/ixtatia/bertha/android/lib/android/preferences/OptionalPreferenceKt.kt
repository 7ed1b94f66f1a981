@file:JvmName("OptionalPreferenceKt")

package com.ixtatia.bertha.android.lib.android.preferences

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some

/**
 * Shared by both getOptionalString variants; StringConverter never throws, so lenient has no
 * effect here. The default only applies while the key is absent: a stored NOT_SET marker reads as
 * None, not as the default value.
 */
private val optionalStringConverter = OptionalConverter(wrappedConverter = StringConverter, lenient = false)

/**
 * Retrieve a preference that deals with [Optional] [String] values.
 */
fun RxSharedPreferences.getOptionalString(key: String): Preference<Optional<String>> =
    OptionalPreference(getObject(key, None, optionalStringConverter))

/**
 * Retrieve a preference that deals with [Optional] [String] values.
 */
fun RxSharedPreferences.getOptionalString(key: String, defaultValue: String): Preference<Optional<String>> =
    OptionalPreference(getObject(key, Some(defaultValue), optionalStringConverter))

/**
 * Retrieve a preference that deals with [Optional] object values.
 */
fun <T : Any> RxSharedPreferences.getOptionalObject(
    key: String,
    converter: Preference.Converter<T>,
    lenient: Boolean = false
): Preference<Optional<T>> =
    OptionalPreference(getObject(key, None, OptionalConverter(converter, lenient)))

/**
 * Retrieve a preference that deals with [Optional] object values.
 */
fun <T : Any> RxSharedPreferences.getOptionalObject(
    key: String,
    defaultValue: T,
    converter: Preference.Converter<T>,
    lenient: Boolean = false
): Preference<Optional<T>> =
    OptionalPreference(getObject(key, Some(defaultValue), OptionalConverter(converter, lenient)))
