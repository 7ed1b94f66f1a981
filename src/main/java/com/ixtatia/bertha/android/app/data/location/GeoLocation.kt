/*
 * Holds a latitude/longitude pair in degrees and returns shifted copies, with distance left to
 * metersBetween.
 */
package com.ixtatia.bertha.android.app.data.location

import com.ixtatia.bertha.android.lib.geo.metersBetween

data class GeoLocation(
    val lat: Double,
    val lng: Double
) {
    fun moveNorth(degrees: Double): GeoLocation {
        return moveNorthEast(degreesNorth = degrees, degreesEast = 0.0)
    }

    fun moveEast(degrees: Double): GeoLocation {
        return moveNorthEast(degreesNorth = 0.0, degreesEast = degrees)
    }

    fun moveNorthEast(
        degreesNorth: Double,
        degreesEast: Double
    ): GeoLocation {
        // No clamping or wrapping is applied, so (10, 179).moveEast(2.0) gives lng 181.0.
        return copy(
            lat = lat + degreesNorth,
            lng = lng + degreesEast
        )
    }

    fun metersTo(other: GeoLocation): Double {
        return metersBetween(lat, lng, other.lat, other.lng)
    }
}
