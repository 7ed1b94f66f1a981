/*
 * Creates a PaymentInviteController for a PaymentTeaser screen; the screen type's name differs
 * from the controller's, and the screen's fields are unused.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment_invite.PaymentInviteController

internal object PaymentInviteControllerFactory : (RootScreen.PaymentTeaser) -> PaymentInviteController {
    override fun invoke(screen: RootScreen.PaymentTeaser): PaymentInviteController {
        return PaymentInviteController()
    }
}
