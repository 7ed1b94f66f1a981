/*
 * Closed set of inputs the payment flow can receive: parameterless objects for clicks, web-flow
 * events and errors, plus data classes carrying a poiId or URL.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_flow

sealed class PaymentFlowIntention {

    data class Init(val poiId: String) : PaymentFlowIntention()

    object WebFlowRequestedAuthentication : PaymentFlowIntention()

    object WebFlowDone : PaymentFlowIntention()

    object CancelPaymentFlowClicked : PaymentFlowIntention()

    object CancelPaymentFlowConfirmed : PaymentFlowIntention()

    object CancelPaymentFlowDismissed : PaymentFlowIntention()

    object WebFlowInternetError : PaymentFlowIntention()

    object WebFlowError : PaymentFlowIntention()

    object InfoClicked : PaymentFlowIntention()

    object FaqClicked : PaymentFlowIntention()

    data class RetryLoadPage(val poiId: String) : PaymentFlowIntention()

    data class WebFlowUrlChange(val url: String?) : PaymentFlowIntention()

    /**
     * AuthResult is itself sealed, so an exhaustive when over it must handle both the password and
     * fingerprint cases, which share one success flag.
     */
    sealed class AuthResult(val success: Boolean) : PaymentFlowIntention() {

        /**
         * Plain classes rather than data classes, so two results with equal success compare by
         * identity, not by value.
         */
        class PasswordAuthResult(success: Boolean) : AuthResult(success)

        class FingerprintAuthResult(success: Boolean) : AuthResult(success)
    }
}
