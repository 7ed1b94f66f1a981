/*
 * Declares the source of the Germany outline as lists of GeoLocation rings; loading may throw
 * IOException.
 */
package com.ixtatia.bertha.android.app.data.geography

import com.ixtatia.bertha.android.app.data.location.GeoLocation
import java.io.IOException

interface PolygonLoader {
    @Throws(IOException::class)
    fun germanyPolygon(): List<List<GeoLocation>>
}
