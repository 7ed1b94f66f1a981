/*
 * Provides one Moshi instance per component, built by the shared library's buildMoshi.
 */
package com.ixtatia.bertha.android.app.data.api

import com.ixtatia.bertha.android.lib.api.buildMoshi
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MoshiModule {

  @Provides
  @Singleton
  fun moshi(): Moshi = buildMoshi()
}
