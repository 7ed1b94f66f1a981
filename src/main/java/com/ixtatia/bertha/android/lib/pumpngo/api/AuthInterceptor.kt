/*
 * Adds a bearer Authorization header to each outgoing request, with the token read from the
 * provider at call time, after first dropping any non-blank Authorization header the request
 * already carried.
 */
package com.ixtatia.bertha.android.lib.pumpngo.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that replaces the Authorization header with a bearer token taken from [tokenProvider].
 */
internal class AuthInterceptor(val tokenProvider: TokenProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestBuilder = originalRequest.newBuilder()
        val header = originalRequest.header(HEADER_AUTHORIZATION)
        if (!header.isNullOrBlank()) {
            requestBuilder.removeHeader(HEADER_AUTHORIZATION)
        }
        // The token is read again for every request, so a token the provider has renewed is used
        // from the next call onward.
        requestBuilder.addHeader(HEADER_AUTHORIZATION, "Bearer ${tokenProvider.token}")

        return chain.proceed(requestBuilder.build())
    }

    companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
    }
}
