/*
 * Holds the immutable UI state of the card details screen; each with helper returns a copy in
 * which at most one of loading, delete dialog and retry dialog is true.
 */
package com.ixtatia.bertha.android.app.ui.payment.creditcarddetail

import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.api.model.PaymentMethod

data class CreditCardDetailsState(
    val paymentMethod: PaymentMethod? = null,
    val showDeleteDialog: Boolean = false,
    val loading: Boolean = false,
    val showRetryDialog: Boolean = false,
    val onDeleteSuccessRedirect: RootScreen? = null
) {
    fun withLoading() = copy(showDeleteDialog = false, loading = true, showRetryDialog = false)
    fun withDeleteDialog(show: Boolean) =
        copy(showDeleteDialog = show, loading = false, showRetryDialog = false)

    fun withRetryDialog(show: Boolean) =
        copy(showDeleteDialog = false, loading = false, showRetryDialog = show)

    /**
     * Both titles show only when a payment method is present and nothing is loading; for example,
     * withLoading() hides them even when a method is set.
     */
    val showCardTitle: Boolean
        get() = paymentMethod != null && !loading

    val showExpireDateTitle: Boolean
        get() = paymentMethod != null && !loading

    companion object {
        val Initial = CreditCardDetailsState()
    }
}
