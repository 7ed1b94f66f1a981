/*
 * Creates a new PaymentBetaSignupController on each call for a PaymentBetaSignup screen,
 * constructing it with no arguments from the screen.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment_invite.PaymentBetaSignupController

internal object PaymentBetaSignupControllerFactory : (RootScreen.PaymentBetaSignup) -> PaymentBetaSignupController {
    override fun invoke(screen: RootScreen.PaymentBetaSignup): PaymentBetaSignupController {
        return PaymentBetaSignupController()
    }
}
