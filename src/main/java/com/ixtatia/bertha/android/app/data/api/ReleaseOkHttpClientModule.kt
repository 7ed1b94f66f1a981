/*
 * Finishes the shared builder by adding certificate pinning, then builds the single OkHttpClient
 * that the release graph shares through its singleton scope.
 */
package com.ixtatia.bertha.android.app.data.api

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

@Module
class ReleaseOkHttpClientModule {

  @Provides
  @Singleton
  fun okHttpClient(
      okHttpClientBuilder: OkHttpClient.Builder,
      certificatePinner: CertificatePinner
  ): OkHttpClient = okHttpClientBuilder
      .certificatePinner(certificatePinner)
      .build()
}
