/*
 * Builds a VerifyIdentityConfirmationController for a VerifyIdentityConfirmation screen, passing
 * pumpId then pumpingTotal as positional arguments, so this order must match the controller's
 * constructor parameters.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.VerifyIdentityConfirmationController

internal object VerifyIdentityConfirmationControllerFactory : (RootScreen.VerifyIdentityConfirmation) -> VerifyIdentityConfirmationController {
    override fun invoke(screen: RootScreen.VerifyIdentityConfirmation): VerifyIdentityConfirmationController {
        return VerifyIdentityConfirmationController(screen.pumpId, screen.pumpingTotal)
    }
}
