/*
 * Identity converter: both directions return the input string unchanged, letting plain strings use
 * converter-based helpers such as OptionalConverter.
 */
package com.ixtatia.bertha.android.lib.android.preferences

import com.f2prateek.rx.preferences2.Preference

/**
 * Passes through [String] values for use with [com.f2prateek.rx.preferences2.RxSharedPreferences].
 */
object StringConverter : Preference.Converter<String> {

    override fun deserialize(serialized: String): String {
        return serialized
    }

    override fun serialize(value: String): String {
        return value
    }
}
