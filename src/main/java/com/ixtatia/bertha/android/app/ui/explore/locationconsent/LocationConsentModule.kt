package com.ixtatia.bertha.android.app.ui.explore.locationconsent

import com.ixtatia.bertha.android.lib.android.ActivityOwner

import dagger.Module
import dagger.Provides

@Module
class LocationConsentModule {
  /**
   * Builds the settings launcher on the given activity owner.
   */
  @Provides
  fun settingsLauncher(
      activityOwner: ActivityOwner
  ): SettingsLauncher {
    return SettingsLauncher(activityOwner)
  }
}
