/*
 * Creates a new PaymentSuccessController for a PaymentSuccess screen on each call, constructing it
 * without any value from the screen.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.success.PaymentSuccessController

internal object PaymentSuccessControllerFactory : (RootScreen.PaymentSuccess) -> PaymentSuccessController {
    override fun invoke(screen: RootScreen.PaymentSuccess): PaymentSuccessController {
        return PaymentSuccessController()
    }
}
