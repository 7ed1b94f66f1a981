/*
 * Declares the Retrofit endpoints of the Bertha backend: auth, the current user, filling stations,
 * directions and device registration. Nearly every method returns a Single of a Retrofit Response,
 * so HTTP error statuses arrive as values rather than as stream errors, and callers check
 * isSuccessful and read failures with berthaError. The one Deferred method relies on the coroutine
 * call adapter added in createBerthaRetrofit. Request bodies and responses are turned into JSON
 * and back by the Moshi converter.
 */
package com.ixtatia.bertha.android.lib.api

import com.ixtatia.bertha.android.lib.api.model.AuthResult
import com.ixtatia.bertha.android.lib.api.model.Directions
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.lib.api.model.FuelingSessionToken
import com.ixtatia.bertha.android.lib.api.model.Page
import com.ixtatia.bertha.android.lib.api.model.PaymentMethod
import com.ixtatia.bertha.android.lib.api.model.User
import com.ixtatia.bertha.android.lib.api.requests.DeviceRegistrationRequest
import com.ixtatia.bertha.android.lib.api.requests.EmailUpdateRequest
import com.ixtatia.bertha.android.lib.api.requests.FuelingSessionRequest
import com.ixtatia.bertha.android.lib.api.requests.LoginRequest
import com.ixtatia.bertha.android.lib.api.requests.NameUpdateRequest
import com.ixtatia.bertha.android.lib.api.requests.PasswordUpdateRequest
import com.ixtatia.bertha.android.lib.api.requests.SignupRequest

import io.reactivex.Single

import java.util.UUID

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BerthaApi {

    companion object {
        /**
         * Header name sent with the value true on signup, login and logout; nothing in this
         * interface reads it.
         */
        const val HEADER_IGNORE_AUTH_ERROR = "Ignore-Unauthorized"
        const val PROD_HOST = "api.fuelapp.example"
        /**
         * SHA-256 hash string for PROD_HOST, kept in its sha256/ prefixed Base64 form.
         */
        const val PROD_CERTIFICATE_HASH = "sha256/NXrRmuhvDaX6wV0AmN4UibbFr90JG1xduhEbNbtV5Qc="
        /**
         * Built from PROD_HOST with no path, so relative endpoint paths such as auth/login resolve
         * against the host root.
         */
        const val PROD_BASE_URL = "https://$PROD_HOST"
    }

    // Auth
    @POST("auth/signup")
    @Headers("$HEADER_IGNORE_AUTH_ERROR: true")
    fun signup(@Body signupRequest: SignupRequest): Single<Response<AuthResult>>

    /**
     * A rejected login still emits a Response; the Single only errors on network or conversion
     * failure.
     */
    @POST("auth/login")
    @Headers("$HEADER_IGNORE_AUTH_ERROR: true")
    fun login(@Body loginRequest: LoginRequest): Single<Response<AuthResult>>

    /**
     * Result has no body; success is read from the status code alone.
     */
    @GET("auth/validate-password")
    fun validatePassword(@Query("password") password: String): Single<Response<Unit>>

    /**
     * The Authorization value is passed in by the caller on each call.
     */
    @DELETE("auth/logout")
    @Headers("$HEADER_IGNORE_AUTH_ERROR: true")
    fun logout(@Header("Authorization") authHeader: String): Single<Response<Unit>>

    // Me
    @GET("me")
    fun me(): Single<Response<User>>

    /**
     * Each me update endpoint posts a request body and returns no content.
     */
    @POST("me/password-updates")
    fun updatePassword(@Body passwordUpdateRequest: PasswordUpdateRequest): Single<Response<Unit>>

    @POST("me/email-updates")
    fun updateEmail(@Body emailUpdateRequest: EmailUpdateRequest): Single<Response<Unit>>

    @POST("me/name-updates")
    fun updateName(@Body nameUpdateRequest: NameUpdateRequest): Single<Response<Unit>>

    @GET("me/payment-tokens")
    fun paymentMethods(): Single<Response<List<PaymentMethod>>>

    /**
     * The UUID is put into the path in its string form.
     */
    @DELETE("me/payment-tokens/{id}")
    fun deletePaymentMethod(@Path("id") id: UUID): Single<Response<Unit>>

    /**
     * Returns Deferred instead of Single; the body holds the session request while the position
     * goes in the query.
     */
    @POST("me/fueling-sessions")
    fun fuelingSessionTokenAsync(
        @Body poiFuelingSession: FuelingSessionRequest,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): Deferred<Response<FuelingSessionToken>>

    // Filling Stations
    @GET("filling_stations/polygon")
    fun fillingStations(
        @Query("within") polygonString: String,
        @Query("fuel_type") preferredFuelType: FuelType?
    ): Single<Response<Page<FillingStation>>>

    /**
     * All ids travel in one query value, so the caller must join them first.
     */
    @GET("filling_stations")
    fun fillingStationsByIds(@Query("ids") ids: String): Single<Response<Page<FillingStation>>>

    /**
     * A single station by UUID, without the Page wrapper.
     */
    @GET("filling_stations/{id}")
    fun fillingStationById(@Path("id") id: UUID): Single<Response<FillingStation>>

    // Routes
    @GET("directions")
    fun directions(
        @Query("lat_from") latFrom: Double,
        @Query("lng_from") lngFrom: Double,
        @Query("lat_to") latTo: Double,
        @Query("lng_to") lngTo: Double
    ): Single<Response<Directions>>

    /**
     * Status-only result, like the other Unit endpoints.
     */
    @POST("devices")
    fun registerDevice(@Body deviceRegistrationRequest: DeviceRegistrationRequest): Single<Response<Unit>>

}
