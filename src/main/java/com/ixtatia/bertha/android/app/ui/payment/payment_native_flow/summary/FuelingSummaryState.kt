/*
 * Screen state built by the reducer. ShowFuelingData fills the first four fields. Once
 * paymentInProgress is set, a cancel click produces no cancel dialog, because cancelCommands
 * checks this flag.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentDetails
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentMethod
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.Station

data class FuelingSummaryState(
        val station: Station? = null,
        val pumpName: String = "",
        val details: PaymentDetails = PaymentDetails(),
        val method: PaymentMethod = PaymentMethod(),
        val paymentInProgress: Boolean = false
)
