/*
 * Holds what the payment success screen shows; the defaults stand for an empty screen with no
 * station until loaded data replaces all four fields at once.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.success

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentDetails
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentMethod
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.Station

data class PaymentSuccessState(
        val station: Station? = null,
        val pumpName: String = "",
        val details: PaymentDetails = PaymentDetails(),
        val method: PaymentMethod = PaymentMethod()
)
