/*
 * Models a lat/lng box by its south-west and north-east corners. A west longitude above the east
 * one means the box crosses the antimeridian. Containment, width and center all handle that wrap.
 * Enlarge and scale move the corners with plain degree arithmetic.
 */
package com.ixtatia.bertha.android.app.data.location

import kotlin.math.abs

data class GeoRect(
    val sw: GeoLocation,
    val ne: GeoLocation
) {
    companion object {
        fun fromCoordinates(
            latSw: Double,
            lngSw: Double,
            latNe: Double,
            lngNe: Double
        ): GeoRect {
            return GeoRect(
                sw = GeoLocation(lat = latSw, lng = lngSw),
                ne = GeoLocation(lat = latNe, lng = lngNe)
            )
        }
    }

    fun contains(lat: Double, lng: Double): Boolean {
        val isBetweenLats = sw.lat <= lat && lat <= ne.lat
        // A rect whose west edge lies east of its east edge wraps around the antimeridian
        val isBetweenLngs = if (sw.lng < ne.lng) {
            lng in sw.lng..ne.lng
        } else {
            sw.lng <= lng || lng <= ne.lng
        }

        return isBetweenLats && isBetweenLngs
    }

    fun enlarge(degrees: Double): GeoRect {
        return copy(
            sw = sw
                .moveNorth(degrees = -degrees)
                .moveEast(degrees = -degrees),

            ne = ne
                .moveNorth(degrees = degrees)
                .moveEast(degrees = degrees)
        )
    }

    fun scale(factorV: Double, factorH: Double): GeoRect {
        // Half the extra size goes to each side, so width 10 with factorH 1.5 adds 2.5 degrees
        // east and west, giving width 15.
        val widthToAdd = widthDegrees * (factorH - 1) / 2
        val heightToAdd = heightDegrees * (factorV - 1) / 2

        return GeoRect(
            sw.moveNorthEast(degreesNorth = -heightToAdd, degreesEast = -widthToAdd),
            ne.moveNorthEast(degreesNorth = heightToAdd, degreesEast = widthToAdd)
        )
    }

    val widthDegrees: Double
        get() = if (sw.lng <= ne.lng) ne.lng - sw.lng else ne.lng + 360.0 - sw.lng

    val heightDegrees: Double
        get() = abs(ne.lat - sw.lat)

    val center: GeoLocation
        get() {
            // Shifting a wrapped east edge by 360 keeps the midpoint between the edges, so sw 170
            // and ne -170 give center lng 180.
            val neLng = if (sw.lng <= ne.lng) {
                ne.lng
            } else {
                ne.lng + 360.0
            }

            return GeoLocation(
                lat = (sw.lat + ne.lat) / 2,
                lng = (neLng + sw.lng) / 2
            )
        }
}
