/*
 * Turns a CreditCardDetails screen into a new CreditCardDetailsController per call, passing the
 * screen's onDeleteGoTo to the controller at construction.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment.creditcarddetail.CreditCardDetailsController

internal object CreditCardDetailsControllerFactory : (RootScreen.CreditCardDetails) -> CreditCardDetailsController {
    override fun invoke(screen: RootScreen.CreditCardDetails): CreditCardDetailsController {
        return CreditCardDetailsController(screen.onDeleteGoTo)
    }
}
