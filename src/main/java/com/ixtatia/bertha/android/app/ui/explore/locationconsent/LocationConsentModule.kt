package com.ixtatia.bertha.android.app.ui.explore.locationconsent

import dagger.Module
import dagger.Provides

@Module
class LocationConsentModule {
  /**
   * Returns the parameter as given; nothing new is built here.
   */
  @Provides
  fun settingsLauncher(
      settingsLauncher: SettingsLauncher
  ): SettingsLauncher {
    return settingsLauncher
  }
}
