package com.ixtatia.bertha.android.lib.pumpngo.api

import com.ixtatia.bertha.android.lib.pumpngo.model.PaymentState
import com.squareup.moshi.FromJson

/** Moshi adapter that converts the string representation to the enum entry, or [PaymentState.uncertain] for unknown values. */
internal class PaymentStateAdapter {

    @FromJson
    fun fromJson(status: String): PaymentState {
        // Unknown or differently cased names fall back to uncertain instead of failing the whole
        // response parse.
        return try {
            PaymentState.valueOf(status)
        } catch (ex: IllegalArgumentException) {
            PaymentState.uncertain
        }
    }
}
