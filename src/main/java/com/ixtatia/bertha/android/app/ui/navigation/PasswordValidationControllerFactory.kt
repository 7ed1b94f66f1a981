/*
 * Returns a new PasswordValidationController each time it is called with a PasswordValidation
 * screen; the screen instance itself is not consulted.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment.password_validation.PasswordValidationController

internal object PasswordValidationControllerFactory : (RootScreen.PasswordValidation) -> PasswordValidationController {
    override fun invoke(screen: RootScreen.PasswordValidation): PasswordValidationController {
        return PasswordValidationController()
    }
}
