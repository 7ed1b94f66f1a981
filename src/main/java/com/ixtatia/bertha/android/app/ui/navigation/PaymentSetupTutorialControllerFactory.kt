/*
 * Supplies a fresh PaymentSetupTutorialController whenever invoked with a PaymentSetupTutorial
 * screen; the constructor takes no arguments, so the screen's data is ignored.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment.setup_tutorial.PaymentSetupTutorialController

internal object PaymentSetupTutorialControllerFactory : (RootScreen.PaymentSetupTutorial) -> PaymentSetupTutorialController {
    override fun invoke(screen: RootScreen.PaymentSetupTutorial): PaymentSetupTutorialController {
        return PaymentSetupTutorialController()
    }
}
