/*
 * Maps an AddPaymentMethod screen to a new AddPaymentMethodController on each call, handing the
 * screen's onSuccessGoTo value to the controller's constructor.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodController

internal object AddPaymentMethodControllerFactory : (RootScreen.AddPaymentMethod) -> AddPaymentMethodController {
    override fun invoke(screen: RootScreen.AddPaymentMethod): AddPaymentMethodController {
        return AddPaymentMethodController(screen.onSuccessGoTo)
    }
}
