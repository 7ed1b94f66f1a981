package com.ixtatia.bertha.android.app.data.api

import dagger.Module
import dagger.Provides

@Module
class ReleaseApiBaseUrlModule {

  /**
   * Retrofit root. Its host must match the pinned host. The system property "bertha.server" points
   * it at another server (e.g. the stand-in in stubs/server).
   */
  @Provides
  @BaseUrl
  fun baseUrl(): String = System.getProperty("bertha.server", "https://api.fuelapp.example")
}
