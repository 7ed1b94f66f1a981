/*
 * Immutable view state for the payment flow; the four display flags all derive from errorMessage,
 * so any non-null value shows the error and retry button and hides and clears the web view.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_flow

data class PaymentFlowState(
    val flowUrl: String? = null,
    val hasUserAuthenticated: Boolean = false,
    val showCancelConfirmationDialog: Boolean = false,
    val hideCancelButton: Boolean = false,
    val errorMessage: Int? = null
) {

    val showLoadingPageError: Boolean
        get() = errorMessage != null

    val showRetryButton: Boolean
        get() = errorMessage != null

    val showWebView: Boolean
        get() = errorMessage == null

    val clearWebView: Boolean
        get() = errorMessage != null

    companion object {
        /**
         * Same as calling the constructor with no arguments, so every field takes its default.
         */
        fun initial(): PaymentFlowState {
            return PaymentFlowState()
        }
    }
}
