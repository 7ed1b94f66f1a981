/*
 * Returns a new EditNameController for every EditName screen it receives; nothing from the screen
 * is used.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.profile.edit_name.EditNameController

internal object EditNameControllerFactory : (RootScreen.EditName) -> EditNameController {
    override fun invoke(screen: RootScreen.EditName): EditNameController {
        return EditNameController()
    }
}
