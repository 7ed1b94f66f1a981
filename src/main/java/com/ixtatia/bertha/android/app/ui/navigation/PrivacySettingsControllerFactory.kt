/*
 * Produces a new PrivacySettingsController each time it receives a PrivacySettings screen, passing
 * no screen data to the controller's constructor.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsController

internal object PrivacySettingsControllerFactory : (RootScreen.PrivacySettings) -> PrivacySettingsController {
    override fun invoke(screen: RootScreen.PrivacySettings): PrivacySettingsController {
        return PrivacySettingsController()
    }
}
