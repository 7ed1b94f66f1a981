/*
 * Defines a closed set of state-change messages for the card details screen; because the class is
 * sealed, a when over them can be exhaustive.
 */
package com.ixtatia.bertha.android.app.ui.payment.creditcarddetail

import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.api.model.PaymentMethod

sealed class CreditCardDetailsAction {
    object Loading : CreditCardDetailsAction()
    data class UpdateCardInfo(val paymentMethod: PaymentMethod) : CreditCardDetailsAction()

    object Dismissing : CreditCardDetailsAction()
    data class ShowDeleteDialog(val show: Boolean) : CreditCardDetailsAction()
    data class ShowDeleteRetryDialog(val show: Boolean) : CreditCardDetailsAction()
    /**
     * The redirect is nullable, so a message may carry no target.
     */
    data class OnDeleteSuccessRedirect(val onDeleteSuccessRedirect: RootScreen?) :
        CreditCardDetailsAction()
}
