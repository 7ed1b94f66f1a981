/*
 * Reads a JSON string as a FuelType by exact constant name.
 */
package com.ixtatia.bertha.android.lib.api.adapters

import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.squareup.moshi.FromJson

class FuelTypeAdapter {
    @FromJson
    fun fromJson(type: String): FuelType? {
        try {
            return FuelType.valueOf(type)

        } catch (e: IllegalArgumentException){

        }
        // A name with no matching constant reaches this line and gives null.
        return null
    }
}
