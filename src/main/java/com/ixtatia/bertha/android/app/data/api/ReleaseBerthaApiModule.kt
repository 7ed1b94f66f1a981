/*
 * Release wiring for the BerthaApi Retrofit service. It pulls in the certificate-pinning,
 * client-builder, pinned-client and base-URL modules, then creates BerthaApi from their bindings.
 */
package com.ixtatia.bertha.android.app.data.api

import com.ixtatia.bertha.android.lib.api.BerthaApi
import com.ixtatia.bertha.android.lib.api.createBerthaRetrofit
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module(
    includes = [
      CertificatePinnerModule::class,
      OkHttpClientBuilderModule::class,
      ReleaseOkHttpClientModule::class,
      ReleaseApiBaseUrlModule::class])
class ReleaseBerthaApiModule {

  /**
   * Singleton-scoped, so the Retrofit instance and the BerthaApi it creates are built once per
   * component and shared by every caller.
   */
  @Provides
  @Singleton
  fun berthaApi(
      okHttpClient: OkHttpClient,
      moshi: Moshi,
      @BaseUrl baseUrl: String): BerthaApi =
      createBerthaRetrofit(moshi, okHttpClient, baseUrl)
          .create(BerthaApi::class.java)
}
