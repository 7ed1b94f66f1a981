/*
 * Immutable snapshot of map tile-loading, cache and marker counters, with two derived ratios that
 * are computed fresh from the stored counts on each read.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader

import com.ixtatia.bertha.android.app.data.location.GeoRect

/**
 * Holds debugging information for the Map.
 */
data class MapDebugInfo(
        val numTilesCached: Int = 0,
        val tileCacheHits: Int = 0,
        val tileCacheMisses: Int = 0,
        val numTilesLoading: Int = 0,
        val numMarkersOnMap: Int = 0,
        val tilesInViewport: Int = 0,
        val viewport: GeoRect? = null,
        val numTilesQueued: Int = 0,
        val numTilesLoaded: Int = 0,
        val totalSizeTilesRequests: Int = 0,
        val numStationsLoaded: Int = 0,
        val numMarkersInViewport: Int = 0
) {
    /**
     * Integer percentage truncated toward zero, e.g. 3 misses and 9 hits give 3/12*100 = 25; with
     * no hits or misses the float result is NaN, which toInt turns into 0.
     */
    val cacheMissPercentage get() = (tileCacheMisses.toFloat() / (tileCacheMisses + tileCacheHits) * 100).toInt()
    /**
     * Float division, e.g. 50 stations over 4 tiles gives 12.5; zero tiles loaded yields NaN or
     * Infinity rather than an exception.
     */
    val avgStationsPerTile get() = numStationsLoaded.toFloat() / numTilesLoaded
}
