package com.ixtatia.bertha.android.app.ui.explore.stationloader

import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.data.location.GeoRect

/**
 * The center is in the middle of the 0.1deg x 0.1deg tile.
 */
data class Tile internal constructor(
    private val centerLatNormalized: Long,
    private val centerLngNormalized: Long
) {
    companion object {
        /**
         * Floors to the tile's south-west edge, converts to fixed point, then adds half an edge.
         * Example: lat 48.137 floors to 48.1, giving 481000 + 500 = 481500, so centerLat is 48.15.
         */
        fun fromGeoLocation(lat: Double, lng: Double) = Tile(
            floorToMultipleOf(lat, TILE_EDGE_DEG).normalizeDegrees() + TILE_EDGE_DEG_NORMALIZED / 2,
            floorToMultipleOf(lng, TILE_EDGE_DEG).normalizeDegrees() + TILE_EDGE_DEG_NORMALIZED / 2
        )

        fun fromGeoLocation(loc: GeoLocation): Tile = fromGeoLocation(loc.lat, loc.lng)
        /**
         * Rounds to the nearest fixed-point unit, so digits beyond PRECISION are dropped.
         */
        private fun Double.normalizeDegrees() = Math.round(this * PRECISION)
        private fun Long.denormalizeDegrees() = this.toDouble() / PRECISION
    }

    /**
     * Moves by a fixed-point offset, with no clamping at the poles or wrapping at ±180.
     */
    fun moveNorth(degrees: Double): Tile = this.copy(
        centerLatNormalized = this.centerLatNormalized + degrees.normalizeDegrees()
    )

    fun moveEast(degrees: Double): Tile = this.copy(
        centerLngNormalized = this.centerLngNormalized + degrees.normalizeDegrees()
    )

    /** Latitude of the center of the current tile. */
    val centerLat get() = centerLatNormalized.denormalizeDegrees()

    val centerLng get() = centerLngNormalized.denormalizeDegrees()

    /**
     * Edges lie half an edge (0.05deg, 500 in fixed point) either side of the center.
     */
    val swLat get() = (centerLatNormalized - TILE_EDGE_DEG_NORMALIZED / 2).denormalizeDegrees()
    val swLng get() = (centerLngNormalized - TILE_EDGE_DEG_NORMALIZED / 2).denormalizeDegrees()

    val neLat get() = (centerLatNormalized + TILE_EDGE_DEG_NORMALIZED / 2).denormalizeDegrees()
    val neLng get() = (centerLngNormalized + TILE_EDGE_DEG_NORMALIZED / 2).denormalizeDegrees()

    fun toGeoRect() = GeoRect(GeoLocation(swLat, swLng), GeoLocation(neLat, neLng))

    /**
     * If the tile's west edge is not west of its east edge, the longitude range is treated as
     * wrapping around.
     */
    fun contains(lat: Double, lng: Double) =
        lat in swLat..neLat &&
            (if (swLng < neLng)
                lng in swLng..neLng
            else
                swLng <= lng || lng <= neLng)

    /**
     * Prints four decimals, e.g. "Tile(lat=48.1500, lng=11.5500)".
     */
    override fun toString() = String.format(tileFmtString, centerLat, centerLng)
}
