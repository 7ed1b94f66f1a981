/*
 * Bundles the station, pump name, formatted price lines, card and payment state for one finished
 * fueling.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow

import com.ixtatia.bertha.android.lib.pumpngo.model.PaymentState

data class FuelingSummary(
    val station: Station,
    val pumpName: String,
    val details: PaymentDetails,
    val method: PaymentMethod,
    val paymentStatus: PaymentState
)
