package com.ixtatia.bertha.android.lib.pumpngo.api

import com.ixtatia.bertha.android.lib.pumpngo.model.PumpngoFuelingState
import com.squareup.moshi.FromJson

/** Moshi adapter that converts the string representation to the enum entry, or [PumpngoFuelingState.problem] for unknown values. */
internal class FuelingStateAdapter {

    @FromJson
    fun fromJson(status: String): PumpngoFuelingState {
        // valueOf matches entry names exactly and case-sensitively, so any other spelling also
        // becomes problem instead of failing the parse.
        return try {
            PumpngoFuelingState.valueOf(status)
        } catch (ex: IllegalArgumentException) {
            PumpngoFuelingState.problem
        }
    }
}
