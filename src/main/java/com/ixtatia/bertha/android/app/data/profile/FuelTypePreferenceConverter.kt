/*
 * Converts the fuel-type preference to and from the enum constant's name, and valueOf throws on
 * any other unknown string.
 */
package com.ixtatia.bertha.android.app.data.profile

import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.f2prateek.rx.preferences2.Preference

internal object FuelTypePreferenceConverter : Preference.Converter<FuelType> {

    private const val FUEL_TYPE_OTHER = "other"

    // A stored "other" value is read back as E5
    override fun deserialize(serialized: String): FuelType =
            if (serialized == FUEL_TYPE_OTHER) FuelType.e5 else FuelType.valueOf(serialized)

    /**
     * Writes the exact constant name, so a saved e5 reads back as e5 and "other" is never written.
     */
    override fun serialize(t: FuelType): String = t.name

}
