/*
 * Reads a JSON string as a FillingStationBrand by exact constant name, case included.
 */
package com.ixtatia.bertha.android.lib.api.adapters

import com.ixtatia.bertha.android.lib.api.model.FillingStationBrand
import com.squareup.moshi.FromJson

class FillingStationBrandAdapter {
    @FromJson
    fun fromJson(type: String): FillingStationBrand {
        try {
            return  FillingStationBrand.valueOf(type)
        } catch (e: IllegalArgumentException) {
            return FillingStationBrand.other
        }
    }
}
