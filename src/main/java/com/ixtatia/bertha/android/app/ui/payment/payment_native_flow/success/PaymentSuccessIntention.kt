/*
 * Every user action the success screen can send to its view model; the controller emits Init
 * before any click.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.success

sealed class PaymentSuccessIntention {
    object Init : PaymentSuccessIntention()
    object ButtonDoneClicked : PaymentSuccessIntention()
    object FaqClicked : PaymentSuccessIntention()
    object InfoClicked : PaymentSuccessIntention()
    object FinishFlowClicked : PaymentSuccessIntention()
}
