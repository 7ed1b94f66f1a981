/*
 * Immutable screen state whose getters turn stored flags, the last refresh result and nullable
 * error ints into visibility decisions; `initial()` returns every field at its default.
 */
package com.ixtatia.bertha.android.app.ui.payment.add_method

import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Result

data class AddPaymentMethodState(
    val isRefreshingPaymentMethods: Boolean = false,
    val refreshResult: Result<Any, Any>? = null,
    val errorMessage: Int? = null,
    val errorMessageTitle: Int? = null,
    val errorImage: Int? = null,
    val isLoadingPageUrl: Boolean = false
) {
    val showLoadingPageError get() = errorMessage != null
    val showLoadingPageTitleError get() = errorMessageTitle != null
    /**
     * A null `refreshResult` counts as not failed, so the initial state shows the web view.
     */
    val showWebView get() = !isRefreshingPaymentMethods && refreshResult !is Failure && !showLoadingPageError
    val showProgressBar get() = isRefreshingPaymentMethods || isLoadingPageUrl
    /**
     * A Failure stays hidden while a refresh runs, so retry appears only after it finishes.
     */
    val showRetryAddPaymentButton get() = !isRefreshingPaymentMethods && refreshResult is Failure
    val showRetryLoadingPageButton get() = errorMessage != null
    /**
     * A set `errorMessage` already makes `showWebView` false, so this reduces to `errorMessage !=
     * null`.
     */
    val clearWebView get() = errorMessage != null && !showWebView

    companion object {
        fun initial() = AddPaymentMethodState()
    }

}
