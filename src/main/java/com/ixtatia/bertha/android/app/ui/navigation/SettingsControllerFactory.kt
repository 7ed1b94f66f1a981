/*
 * Creates a fresh SettingsController whenever called with a Settings screen; the screen's fields
 * are not read.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.settings.SettingsController

internal object SettingsControllerFactory : (RootScreen.Settings) -> SettingsController {
    override fun invoke(screen: RootScreen.Settings): SettingsController {
        return SettingsController()
    }
}
