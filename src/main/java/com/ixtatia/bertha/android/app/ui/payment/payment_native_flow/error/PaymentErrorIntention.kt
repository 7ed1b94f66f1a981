/*
 * Events sent to the payment error view model: the starting error type and two user actions.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error

sealed class PaymentErrorIntention {
    data class Init(val errorType: PaymentErrorType): PaymentErrorIntention()
    object GetInTouchClicked: PaymentErrorIntention()
    object CloseClicked: PaymentErrorIntention()
}
