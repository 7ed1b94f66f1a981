/*
 * Produces a new EditPasswordController whenever invoked with an EditPassword screen; the
 * controller takes no arguments from the screen.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.profile.edit_password.EditPasswordController

internal object EditPasswordControllerFactory : (RootScreen.EditPassword) -> EditPasswordController {
    override fun invoke(screen: RootScreen.EditPassword): EditPasswordController {
        return EditPasswordController()
    }
}
