/*
 * OkHttp interceptor that adds a bearer token from TokenStore to outgoing requests.
 */
package com.ixtatia.bertha.android.app.data.api

import com.ixtatia.bertha.android.app.data.auth.TokenStore
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthInterceptor(
    private val tokenStore: TokenStore) : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    var originalRequest = chain.request()
    val token = tokenStore.accessToken()
    // A request that already carries a non-blank Authorization header keeps it, and when the token
    // is null the request passes through unchanged.
    if (token != null && originalRequest.header("Authorization").isNullOrBlank()) {
      originalRequest = originalRequest.newBuilder().addHeader(
          "Authorization",
          "Bearer $token").build()
    }
    return chain.proceed(originalRequest)
  }
}
