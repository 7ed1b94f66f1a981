/*
 * Release binding that selects the PumpnGo library's PROD environment, with one instance per
 * component.
 */
package com.ixtatia.bertha.android.app.data.api

import com.ixtatia.bertha.android.lib.pumpngo.api.PumpnGoEnvironment
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ReleasePumpnGoApiModule {

  @Provides
  @Singleton
  fun providesPumpnGoEnvironment() = PumpnGoEnvironment.PROD
}
