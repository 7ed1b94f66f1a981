/*
 * Creates a new EditEmailController each time it is invoked with an EditEmail screen, ignoring the
 * screen's contents.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.profile.edit_email.EditEmailController

internal object EditEmailControllerFactory : (RootScreen.EditEmail) -> EditEmailController {
    override fun invoke(screen: RootScreen.EditEmail): EditEmailController {
        return EditEmailController()
    }
}
