/*
 * View state for the error screen; the get-in-touch button is hidden by default.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error

data class PaymentErrorState(
    val displayGetInTouchButton: Boolean = false
)
