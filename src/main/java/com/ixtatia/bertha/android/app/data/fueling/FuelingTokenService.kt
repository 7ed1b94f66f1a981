/*
 * Requests a fueling session token for a pump from BerthaApi, sending the user's coordinates, and
 * wraps the outcome in FuelingTokenResult. toResult turns the HTTP response into a Result, with
 * parseError supplying a fueling-specific error for known failures. mapApiError then reshapes the
 * error side before it is returned.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.ixtatia.bertha.android.app.data.api.berthaError
import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.lib.api.BerthaApi
import com.ixtatia.bertha.android.lib.api.model.FuelingSessionToken
import com.ixtatia.bertha.android.lib.api.requests.FillingStationIdentifier
import com.ixtatia.bertha.android.lib.api.requests.FuelingSessionRequest
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Success
import com.ixtatia.bertha.android.lib.result.toResult

import javax.inject.Inject

import retrofit2.Response

class FuelingTokenService @Inject constructor(private val api: BerthaApi) {
    suspend fun fuelingToken(pumpId: String, location: GeoLocation): FuelingTokenResult =
            when (val result = api.fuelingSessionTokenAsync(
                    FuelingSessionRequest(FillingStationIdentifier(pumpId)),
                    location.lat, location.lng
            ).toResult { parseError(it) }) {
                is Failure -> FuelingTokenResult.Error(mapApiError(result))
                is Success -> FuelingTokenResult.Data(result.value)
            }

    /**
     * Any UnrecoverableError becomes an ApplicationError carrying FuelingUnavailable, so callers
     * get a fueling reason; every other error passes through unchanged.
     */
    private fun mapApiError(failure: Failure<ApiError<FuelingError>>): ApiError<FuelingError> =
            if (failure.error is ApiError.UnrecoverableError) ApiError.ApplicationError(FuelingError.FuelingUnavailable) else failure.error

    private fun parseError(response: Response<FuelingSessionToken>): FuelingError? = when (response.code()) {
        // Only a 422 whose body parses through berthaError with subcode poi_outside_of_range maps
        // to StationNotWithinRange; any other status, unparsable body or subcode yields null.
        422 -> response.berthaError()?.let {
            when (it.error_subcode) {
                "poi_outside_of_range" -> FuelingError.StationNotWithinRange
                else -> null
            }
        }
        else -> null
    }

}
