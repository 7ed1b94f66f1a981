/*
 * Requests directions between two coordinates from the API and wraps the reply in a Result,
 * turning recognised HTTP failures into directions errors.
 */
package com.ixtatia.bertha.android.app.data.directions

import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.lib.api.BerthaApi
import com.ixtatia.bertha.android.lib.api.model.Directions
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Result
import com.ixtatia.bertha.android.lib.result.toResult
import io.reactivex.Single
import javax.inject.Inject

class DirectionsService @Inject constructor(private val api: BerthaApi) {
    fun getDirections(from: GeoLocation, to: GeoLocation): Single<Result<ApiError<DirectionsError>, Directions>> = api.directions(from.lat, from.lng,
            to.lat, to.lng).toResult {
        // Status 422 maps to NoRouteFound; any other code gives null, which leaves the error
        // without a directions-specific cause.
        when (it.code()) {
            422 -> DirectionsError.NoRouteFound
            else -> null
        }
    }
}
