/*
 * A closed set of singleton intentions for the add-payment-method screen; a `when` over them can
 * be exhaustive, and none carries data.
 */
package com.ixtatia.bertha.android.app.ui.payment.add_method

sealed class AddPaymentMethodIntention {
    object Init : AddPaymentMethodIntention()
    object WebFlowPaymentMethodAdded : AddPaymentMethodIntention()
    object WebFlowCompleted : AddPaymentMethodIntention()
    object WebFlowError : AddPaymentMethodIntention()
    object WebFlowInternetError : AddPaymentMethodIntention()
    object RetryRefresh : AddPaymentMethodIntention()
    object RetryReloadPage : AddPaymentMethodIntention()
}
