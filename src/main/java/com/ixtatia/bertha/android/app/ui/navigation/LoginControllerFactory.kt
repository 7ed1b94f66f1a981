/*
 * Produces a new LoginController on each invocation and does not read anything from the Login
 * screen.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.auth.login.LoginController

object LoginControllerFactory : (RootScreen.Login) -> LoginController {
    override fun invoke(screen: RootScreen.Login): LoginController {
        return LoginController()
    }
}
