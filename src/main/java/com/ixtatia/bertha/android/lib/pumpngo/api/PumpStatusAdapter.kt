package com.ixtatia.bertha.android.lib.pumpngo.api

import com.ixtatia.bertha.android.lib.pumpngo.model.PumpStatus
import com.squareup.moshi.FromJson

/** Moshi adapter that converts the string representation to the enum entry, or [PumpStatus.undefined] for unknown values. */
internal class PumpStatusAdapter {

    @FromJson
    fun fromJson(status: String): PumpStatus {
        // Any name not declared in PumpStatus, including case variants, yields undefined rather
        // than an exception.
        return try {
            PumpStatus.valueOf(status)
        } catch (ex: IllegalArgumentException) {
            PumpStatus.undefined
        }
    }
}
