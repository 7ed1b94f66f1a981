package com.ixtatia.bertha.android.lib.metricsservice.data.api

import com.squareup.moshi.Moshi
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** Retrofit API definition for the metrics service endpoints. */
interface MetricsServiceApi {

    /** Endpoint POST /metrics/dau: counts the actor as active on the day in the payload. */
    @POST("metrics/dau")
    fun trackDAU(@Body payload: MetricsActiveUsersPayload): Single<Response<Unit>>

    /** Endpoint POST /metrics/wau: counts the actor as active in the week in the payload. */
    @POST("metrics/wau")
    fun trackWAU(@Body payload: MetricsActiveUsersPayload): Single<Response<Unit>>

    /** Endpoint POST /metrics/mau: counts the actor as active in the month in the payload. */
    @POST("metrics/mau")
    fun trackMAU(@Body payload: MetricsActiveUsersPayload): Single<Response<Unit>>

    companion object {
        fun create(okhttpBuilder: OkHttpClient.Builder, moshi: Moshi, environment: MetricsEnvironment): MetricsServiceApi {
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .baseUrl(environment.baseUrl)
                .client(okhttpBuilder.build())
                .build()
                .create(MetricsServiceApi::class.java)
        }
    }
}
