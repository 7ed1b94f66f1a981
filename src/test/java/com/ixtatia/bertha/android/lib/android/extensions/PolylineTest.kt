package com.ixtatia.bertha.android.lib.android.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The station detail map draws the directions' route from decodePolyline.
 */
class PolylineTest {

    @Test
    fun decodesEveryPointOfTheRoute() {
        val points = decodePolyline("_p~iF~ps|U_ulLnnqC_mqNvxq`@")

        assertEquals(3, points.size)
        assertEquals(38.5, points[0].latitude, 1e-9)
        assertEquals(-120.2, points[0].longitude, 1e-9)
        assertEquals(40.7, points[1].latitude, 1e-9)
        assertEquals(-120.95, points[1].longitude, 1e-9)
        assertEquals(43.252, points[2].latitude, 1e-9)
        assertEquals(-126.453, points[2].longitude, 1e-9)
    }

    @Test
    fun anEmptyPolylineHasNoPoints() {
        assertEquals(0, decodePolyline("").size)
    }
}
