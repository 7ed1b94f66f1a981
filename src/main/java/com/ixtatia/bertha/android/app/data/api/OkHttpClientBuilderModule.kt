/*
 * Supplies an unbuilt OkHttp builder that already has the app's interceptors, so release modules
 * can add settings before building it.
 */
package com.ixtatia.bertha.android.app.data.api

import com.ixtatia.bertha.android.app.data.auth.TokenStore
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Module
class OkHttpClientBuilderModule {

  /**
   * Unscoped, so each injection gets a new builder. Interceptors run in the order they are added
   * (user agent, then auth, then the 401 interceptor), so the 401 interceptor sees the request
   * after the first two have changed it.
   */
  @Provides
  fun okHttpClientBuilder(
      tokenStore: TokenStore,
      unauthorizedInterceptor: UnauthorizedInterceptor
  ): OkHttpClient.Builder = OkHttpClient.Builder()
      .addInterceptor(userAgentInterceptor())
      .addInterceptor(AuthInterceptor(tokenStore))
      .addInterceptor(unauthorizedInterceptor)

  private fun userAgentInterceptor(): Interceptor =
      Interceptor { chain ->
        chain.proceed(chain.request()
            .newBuilder()
            .addHeader("User-agent", userAgent())
            .build())
      }

  private fun userAgent(): String = "Bertha_Android/2.13.0/2130002/release"
}
