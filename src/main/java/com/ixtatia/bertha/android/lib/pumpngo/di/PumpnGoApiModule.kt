/*
 * Dagger module that builds a PumpnGoApi by passing the injected environment, OkHttp builder and
 * token provider to PumpnGoApi.create.
 */
package com.ixtatia.bertha.android.lib.pumpngo.di

import com.ixtatia.bertha.android.lib.pumpngo.api.PumpnGoApi
import com.ixtatia.bertha.android.lib.pumpngo.api.PumpnGoEnvironment
import com.ixtatia.bertha.android.lib.pumpngo.api.TokenProvider

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

@Module
class PumpnGoApiModule {
  /**
   * Singleton scope makes the component reuse the first created instance.
   */
  @Provides
  @Singleton
  fun providesPumpnGoApi(
    environment: PumpnGoEnvironment,
    okHttpBuilder: OkHttpClient.Builder,
    tokenProvider: TokenProvider
  ): PumpnGoApi = PumpnGoApi.create(okHttpBuilder, environment, tokenProvider)
}
