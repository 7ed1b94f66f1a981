/*
 * Maps a VerifyIdentity screen to a newly constructed VerifyIdentityController; the screen
 * argument is not used, so every call builds it the same way.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.VerifyIdentityController

object VerifyIdentityControllerFactory : (RootScreen.VerifyIdentity) -> VerifyIdentityController {
    override fun invoke(screen: RootScreen.VerifyIdentity): VerifyIdentityController {
        return VerifyIdentityController()
    }
}
