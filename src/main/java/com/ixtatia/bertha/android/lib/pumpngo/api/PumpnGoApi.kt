package com.ixtatia.bertha.android.lib.pumpngo.api

import com.ixtatia.bertha.android.lib.pumpngo.api.adapters.createPumpnGoMoshi
import com.ixtatia.bertha.android.lib.pumpngo.api.request.FuelingRequest
import com.ixtatia.bertha.android.lib.pumpngo.api.request.PaymentRequest
import com.ixtatia.bertha.android.lib.pumpngo.model.FillingStationDetails
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingData
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit API definition for the PumpnGo endpoints. */
interface PumpnGoApi {

    /**
     * Endpoint GET /transactions/{id}
     *
     * Returns information about the transaction, e.g. to poll for the fueling and payment state.
     * The `data` content of the response is unwrapped into [FuelingData].
     */
    @GET("/transactions/{id}")
    fun fuelingStatus(@Path("id") transactionId: String): Deferred<Response<FuelingData>>

    /**
     * Endpoint POST /transactions/{id}/payment
     *
     * Starts the payment of the given transaction.
     * The `data` content of the response is unwrapped into [FuelingData].
     */
    @POST("/transactions/{id}/payment")
    fun startPayment(@Body requestBody: PaymentRequest, @Path("id") transactionId: String): Deferred<Response<FuelingData>>

    /**
     * Endpoint POST /pois/{id}/transactions
     *
     * Creates a new fueling transaction at the given filling station, passing the position as `lat` and `lng`.
     * The `data` content of the response is unwrapped into [FuelingData].
     */
    @POST("/pois/{id}/transactions")
    fun startPumping(@Body poiFuelingSession: FuelingRequest, @Path("id") fillingStationId: String, @Query("lat") lat: Double, @Query("lng") lng: Double): Deferred<Response<FuelingData>>

    /**
     * Endpoint GET /pois/{id}
     *
     * Collect information from PumpnGo about a single filling station.
     * The `data` content of the response is unwrapped into [FillingStationDetails].
     */
    @GET("/pois/{id}")
    fun stationDetail(@Path("id") poiId: String): Deferred<Response<FillingStationDetails>>

    companion object {

        private const val QA_HOST = "qa.fueling.example"
        // Every endpoint path starts with "/", so Retrofit resolves it against the host only; a
        // path added here would be dropped.
        private const val QA_BASE_URL = "https://$QA_HOST"
        private const val PROD_HOST = "fueling.example"
        private const val PROD_BASE_URL = "https://$PROD_HOST"

        // The passed builder is modified in place, so reusing it for another create call adds both
        // interceptors a second time.
        fun create(okHttpClientBuilder: OkHttpClient.Builder, environment: PumpnGoEnvironment, tokenProvider: TokenProvider): PumpnGoApi {
            // Auth runs as an application interceptor, once per call. Content-Type runs as a
            // network interceptor, after OkHttp's BridgeInterceptor has set Content-Type from the
            // body, so the JSON API type wins.
            val client = okHttpClientBuilder
                .addInterceptor(AuthInterceptor(tokenProvider))
                .addNetworkInterceptor(ApiContentTypeInterceptor())
                .build()

            // Request bodies go straight through Moshi, while every response is read from its
            // `data` envelope by the wrapper below.
            val pumpnGoMoshiConverter = MoshiConverterFactory.create(createPumpnGoMoshi())
            return Retrofit.Builder()
                .baseUrl(url(environment))
                .client(client)
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(PumpnGoApiConverter(pumpnGoMoshiConverter))
                .build()
                .create(PumpnGoApi::class.java)
        }

        /**
         * Get the API base url for the given [PumpnGoEnvironment].
         *
         * @return base url as a string.
         */
        private fun url(environment: PumpnGoEnvironment) =
            when (environment) {
                // The when is exhaustive over the enum, so a new environment fails to compile
                // until it gets a base URL here.
                PumpnGoEnvironment.PROD -> System.getProperty("bertha.server", PROD_BASE_URL)
                PumpnGoEnvironment.QA -> QA_BASE_URL
            }

    }
}
