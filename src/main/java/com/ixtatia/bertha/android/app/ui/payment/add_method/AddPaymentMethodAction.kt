/*
 * Page-loading state, a page failure with resource IDs, and payment-method refresh start,
 * completion or failure.
 */
package com.ixtatia.bertha.android.app.ui.payment.add_method

sealed class AddPaymentMethodAction {
    data class LoadingPageUrl(val loading: Boolean) : AddPaymentMethodAction()
    /**
     * Only errorTitleRes may be omitted; it defaults to null.
     */
    data class FailedLoadingWebpage(val errorTitleRes: Int? = null, val errorRes: Int, val imageRes: Int) : AddPaymentMethodAction()

    object StartedRefreshingPaymentMethods : AddPaymentMethodAction()

    object CompletedRefreshingPaymentMethods : AddPaymentMethodAction()

    object FailedRefreshingPaymentMethods : AddPaymentMethodAction()
}
