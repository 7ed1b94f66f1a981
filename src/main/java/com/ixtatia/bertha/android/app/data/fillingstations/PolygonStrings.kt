/*
 * Converts between a GeoRect and the API's comma-separated polygon string of four lat,lng corners,
 * ordered south-west, south-east, north-east, north-west.
 */
package com.ixtatia.bertha.android.app.data.fillingstations

import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.data.location.GeoRect
import java.util.Locale

/**
 * Converts a GeoRect into the string format used by the API
 */
fun polygonString(rect: GeoRect): String {
    // Locale.US forces a dot as the decimal separator; for example, 52.5 becomes 52.500000.
    return listOf(
        rect.sw.lat, rect.sw.lng,
        rect.sw.lat, rect.ne.lng,
        rect.ne.lat, rect.ne.lng,
        rect.ne.lat, rect.sw.lng
    ).map { String.format(Locale.US, "%.6f", it) }.joinToString(",")
}

/**
 * Parses a string into a GeoRect
 */
fun parsePolygonString(s: String): GeoRect {
    // Parsing accepts any number of corner pairs and takes their bounding box, so the corner order
    // does not matter.
    val fullRect = s.split(",").map { it.toDouble() }.chunked(2).map { GeoLocation(it[0], it[1]) }
    val minLat = fullRect.map { it.lat }.min()
    val minLng = fullRect.map { it.lng }.min()
    val maxLat = fullRect.map { it.lat }.max()
    val maxLng = fullRect.map { it.lng }.max()

    val sw = GeoLocation(minLat!!, minLng!!)
    val ne = GeoLocation(maxLat!!, maxLng!!)

    return GeoRect(sw, ne)
}
