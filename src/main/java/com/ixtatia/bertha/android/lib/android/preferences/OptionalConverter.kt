package com.ixtatia.bertha.android.lib.android.preferences

import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some

/**
 * Converts [Optional] values to and from [String] for use with [com.f2prateek.rx.preferences2.RxSharedPreferences].
 *
 * @param wrappedConverter the delegate [Preference.Converter] for the unwrapped value. Used to convert the real value.
 * @param lenient whether parse errors should be ignored and an unset value returned
 */
class OptionalConverter<T : Any>(
    private val wrappedConverter: Preference.Converter<T>,
    private val lenient: Boolean = false
) : Preference.Converter<Optional<T>> {

    override fun deserialize(serialized: String): Optional<T> {
        // None is stored as the NOT_SET marker, so a real value serializing to exactly that text
        // reads back as None.
        return if (serialized == NOT_SET) None else try {
            Some(wrappedConverter.deserialize(serialized))
        } catch (e: Exception) {
            // In lenient mode any parse failure becomes None instead of propagating.
            if (!lenient) throw e
            None
        }
    }

    override fun serialize(value: Optional<T>) = when (value) {
        None -> NOT_SET
        is Some<T> -> wrappedConverter.serialize(value.value)
    }

    companion object {
        private const val NOT_SET = "___OptionalConverter.NOT_SET___"
    }
}
