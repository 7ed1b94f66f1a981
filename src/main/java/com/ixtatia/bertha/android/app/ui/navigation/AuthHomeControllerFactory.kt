/*
 * Builds an AuthHomeController for an AuthHome screen, passing on the screen's onSuccessGoTo value
 * unchanged.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.auth.AuthHomeController

object AuthHomeControllerFactory : (RootScreen.AuthHome) -> AuthHomeController {
    override fun invoke(screen: RootScreen.AuthHome): AuthHomeController {
        return AuthHomeController(screen.onSuccessGoTo)
    }
}
