/*
 * Sealed result type with two cases: Empty, carrying nothing, and PaymentSuccessData, wrapping one
 * FuelingSummary.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.success

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.FuelingSummary

sealed class PaymentSuccessAction {
    object Empty : PaymentSuccessAction()
    data class PaymentSuccessData(val data: FuelingSummary) : PaymentSuccessAction()
}
