package com.ixtatia.bertha.android.lib.android.extensions

import com.google.android.gms.maps.model.LatLng

/**
 * Decodes an encoded polyline (the format of the directions' route_polyline): each point is the
 * latitude and longitude delta to the previous point, in 1e-5 degrees, zigzag-signed and written
 * as 5-bit chunks offset by 63, with 0x20 marking that another chunk follows.
 */
fun decodePolyline(encoded: String): List<LatLng> {
    val points = mutableListOf<LatLng>()
    var index = 0
    var lat = 0
    var lng = 0

    fun nextValue(): Int {
        var result = 0
        var shift = 0
        var chunk: Int
        do {
            chunk = encoded[index++].code - 63
            result = result or ((chunk and 0x1f) shl shift)
            shift += 5
        } while (chunk >= 0x20)
        return if (result and 1 != 0) (result shr 1).inv() else result shr 1
    }

    while (index < encoded.length) {
        lat += nextValue()
        lng += nextValue()
        points.add(LatLng(lat / 1e5, lng / 1e5))
    }
    return points
}
