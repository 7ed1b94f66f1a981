package com.ixtatia.bertha.android.lib.pumpngo.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that sets [Content-Type](https://jsonapi.org/format/#content-negotiation-clients) to the media type of the
 * [JSON API specification](https://jsonapi.org/format) on every request.
 */
internal class ApiContentTypeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // Removing first leaves exactly one Content-Type; addHeader alone would append a second
        // value next to any existing one.
        requestBuilder.removeHeader(CONTENT_TYPE)
        requestBuilder.addHeader(CONTENT_TYPE, JSON_API_TYPE)

        // Only the header changes; the body and its bytes are passed on untouched.
        return chain.proceed(requestBuilder.build())
    }

    companion object {
        private const val CONTENT_TYPE = "Content-Type"
        private const val JSON_API_TYPE = "application/vnd.api+json; charset=utf-8"
    }
}
