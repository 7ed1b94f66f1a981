/*
 * Closed set of payment-flow actions: objects are payload-free signals, and data classes carry an
 * auth success flag, a URL or an error Int.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_flow

sealed class PaymentFlowAction {

    data class PaymentAuthResult(val success: Boolean) : PaymentFlowAction()

    object ShowCancelConfirmation : PaymentFlowAction()

    object HideCancelConfirmation : PaymentFlowAction()

    object HideCancelButton : PaymentFlowAction()

    /**
     * url is nullable, like flowUrl in PaymentFlowState.
     */
    data class PaymentFlowUrlChange(val url: String?) : PaymentFlowAction()

    data class FailedLoadingWebpage(val errorRes: Int) : PaymentFlowAction()

    object StartedLoadingWebpage : PaymentFlowAction()
}
