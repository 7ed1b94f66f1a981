/*
 * Returns a new ProfileController for each Profile screen it is invoked with, ignoring the screen
 * argument.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.profile.ProfileController

internal object ProfileControllerFactory : (RootScreen.Profile) -> ProfileController {
    override fun invoke(screen: RootScreen.Profile): ProfileController {
        return ProfileController()
    }
}
