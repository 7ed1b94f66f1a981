package com.ixtatia.bertha.android.app.data.api

import dagger.Module
import dagger.Provides

@Module
class ReleaseApiBaseUrlModule {

  /**
   * Retrofit root. Its host must match the pinned host.
   */
  @Provides
  @BaseUrl
  fun baseUrl(): String = "https://api.fuelapp.example"
}
