/*
 * Declares the pump-and-pay operations that a caller drives step by step, plus hooks for tracking
 * a 3DS1 payment step. Networked calls are suspend functions returning a Result of either an
 * ApiError or data, while the 3DS1 hooks run synchronously.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.lib.pumpngo.model.FillingStationDetails
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Result

interface PumpnGoService {
    suspend fun stationDetail(poiId: String, deviceInformation: String): Result<ApiError<Unit>, FillingStationDetails>
    suspend fun startPumping(pumpId: String, userLocation: GeoLocation): Result<ApiError<FuelingError>, FuelingDataResult>
    suspend fun startPayment(): Result<ApiError<FuelingError>, FuelingDataResult>
    suspend fun fuelingStatus(): Result<ApiError<FuelingError>, FuelingDataResult>

    /**
     * Returns the current FuelingFlowState, so a caller can tell which step comes next.
     */
    suspend fun state(): FuelingFlowState

    fun payment3ds1Started()
    fun payment3ds1Finished(): Result<FuelingError, Unit>
    fun payment3ds1ReturnUrl(): String
}
