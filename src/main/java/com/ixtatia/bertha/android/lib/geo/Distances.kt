/*
 * Computes the great-circle distance in meters between two coordinates given in degrees, using the
 * haversine formula on a spherical Earth.
 */
package com.ixtatia.bertha.android.lib.geo

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

fun metersBetween(latFrom: Double, lngFrom: Double, latTo: Double, lngTo: Double): Double {
    val earthRadius = 6371000.0 //meters

    val dLat = Math.toRadians(latTo - latFrom)
    val dLng = Math.toRadians(lngTo - lngFrom)

    val sindLat = sin(dLat / 2)
    val sindLng = sin(dLng / 2)
    val a = (sindLat * sindLat
            + (cos(Math.toRadians(latFrom))
            * cos(Math.toRadians(latTo)) * sindLng * sindLng))
    // c is the central angle in radians; atan2 stays numerically stable for nearly identical or
    // antipodal points.
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))

    val distance = earthRadius * c

    return distance
}
