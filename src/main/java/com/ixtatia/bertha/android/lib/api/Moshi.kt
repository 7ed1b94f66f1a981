/*
 * Builds the Moshi instance with custom adapters for times, dates, UUIDs, fuel types,
 * expensiveness and station brands. Adapters added on the Builder are asked before Moshi's
 * built-in ones, so these types are read and written by the adapters listed here.
 */
package com.ixtatia.bertha.android.lib.api

import com.ixtatia.bertha.android.lib.api.adapters.ExpensivenessAdapter
import com.ixtatia.bertha.android.lib.api.adapters.FillingStationBrandAdapter
import com.ixtatia.bertha.android.lib.api.adapters.FuelTypeAdapter
import com.ixtatia.bertha.android.lib.api.adapters.LocalTimeAdapter
import com.ixtatia.bertha.android.lib.api.adapters.OffsetDateTimeAdapter
import com.ixtatia.bertha.android.lib.api.adapters.UUIDAdapter
import com.squareup.moshi.Moshi

fun buildMoshi(): Moshi {
    return Moshi.Builder()
        .add(LocalTimeAdapter())
        .add(OffsetDateTimeAdapter())
        .add(ExpensivenessAdapter())
        .add(UUIDAdapter())
        .add(FuelTypeAdapter())
        .add(FillingStationBrandAdapter())
        .build()
}
