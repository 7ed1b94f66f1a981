/*
 * Defines the closed set of events for the card details screen; the delete and retry dialogs each
 * have their own confirm and dismiss event.
 */
package com.ixtatia.bertha.android.app.ui.payment.creditcarddetail

import com.ixtatia.bertha.android.app.ui.navigation.RootScreen

sealed class CreditCardDetailsIntention {
    /**
     * When no redirect is passed, it defaults to null.
     */
    data class Init(val onDeleteSuccessRedirect: RootScreen? = null) : CreditCardDetailsIntention()
    object DeleteClicked : CreditCardDetailsIntention()
    object GetInformation : CreditCardDetailsIntention()
    object DismissDeleteClicked : CreditCardDetailsIntention()
    object ConfirmDeleteClicked : CreditCardDetailsIntention()

    object ConfirmRetryClicked : CreditCardDetailsIntention()
    object DismissRetryClicked : CreditCardDetailsIntention()
}
