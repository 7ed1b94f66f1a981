/*
 * Builds the Retrofit instance that serves BerthaApi, joining the given Moshi, OkHttp client and
 * base URL.
 */
package com.ixtatia.bertha.android.lib.api

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

fun createBerthaRetrofit(
    moshi: Moshi,
    okHttpClient: OkHttpClient,
    baseUrl: String
): Retrofit {
    // The Rx factory serves Single methods and the coroutine factory serves Deferred ones;
    // createAsync sends Rx calls asynchronously.
    return Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .build()
}
