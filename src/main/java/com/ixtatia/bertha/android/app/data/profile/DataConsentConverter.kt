/*
 * Stores a DataConsent as its constant name and reads it back by that name.
 */
package com.ixtatia.bertha.android.app.data.profile

import com.f2prateek.rx.preferences2.Preference

internal object DataConsentConverter : Preference.Converter<DataConsent> {

    /**
     * valueOf throws on any stored string that is not exactly ALLOWED, DISALLOWED or UNKNOWN.
     */
    override fun deserialize(serialized: String): DataConsent =
            DataConsent.valueOf(serialized)

    override fun serialize(value: DataConsent): String =
            value.name

}
