package com.ixtatia.bertha.android.lib.android.preferences

import com.f2prateek.rx.preferences2.Preference
import org.threeten.bp.Instant

/**
 * Converts [Instant] values to and from [String] for use with [com.f2prateek.rx.preferences2.RxSharedPreferences].
 */
object InstantConverter : Preference.Converter<Instant> {

    /**
     * Expects ISO-8601 text as written by serialize; any other text makes Instant.parse throw.
     */
    override fun deserialize(serialized: String): Instant {
        return Instant.parse(serialized)
    }

    override fun serialize(value: Instant): String {
        return value.toString()
    }
}
