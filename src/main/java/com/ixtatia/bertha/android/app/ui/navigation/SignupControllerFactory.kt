/*
 * Creates a new SignupController for each Signup screen and ignores the screen value it receives.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.auth.signup.SignupController

object SignupControllerFactory : (RootScreen.Signup) -> SignupController {
    override fun invoke(screen: RootScreen.Signup): SignupController {
        return SignupController()
    }
}
