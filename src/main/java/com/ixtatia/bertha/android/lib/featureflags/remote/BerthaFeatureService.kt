/*
 * Retrofit definition of the flag endpoint, plus a factory that builds the client with Moshi JSON
 * conversion.
 */
package com.ixtatia.bertha.android.lib.featureflags.remote

import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface BerthaFeatureService {

    @GET("flags")
    fun getFlags(@Query("anonymous_actor")anonymousActor:String): Call<Map<String,Boolean>>

    companion object {
        // Retrofit rejects a baseUrl that does not end with a slash, so build throws for such
        // input.
        fun create(okHttpClient: OkHttpClient, baseUrl: String): BerthaFeatureService {
            val retrofit = Retrofit.Builder()
                .baseUrl( baseUrl)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create())
                .build()

            return retrofit.create(BerthaFeatureService::class.java)
        }
    }




}
