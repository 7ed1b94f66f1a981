/*
 * Returns a new PaymentSettingsController for every PaymentSettings screen passed in, with nothing
 * taken from the screen to construct it.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment.payment_settings.PaymentSettingsController

internal object PaymentSettingsControllerFactory : (RootScreen.PaymentSettings) -> PaymentSettingsController {
    override fun invoke(screen: RootScreen.PaymentSettings): PaymentSettingsController {
        return PaymentSettingsController()
    }
}
