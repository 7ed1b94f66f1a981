package com.ixtatia.bertha.android.app.ui.explore.stationloader

import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.data.location.GeoRect

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * The multiplier relating the stored tile degree coords to the degree coords provided by GeoLocation
 */
internal const val PRECISION = 10000L

/** The edge of a 0.1deg x 0.1deg tile */
const val TILE_EDGE_DEG = 0.1
/** [TILE_EDGE_DEG] scaled by [PRECISION] */
internal const val TILE_EDGE_DEG_NORMALIZED = (TILE_EDGE_DEG * PRECISION).toLong()

/**
 * If the viewport is wider or taller than this many degrees, do not load.
 */
private const val LARGE_VIEWPORT = 0.25

/** Format for one coordinate, with as many decimals as [PRECISION] allows. */
private val tileCoordFmtString = "%." + kotlin.math.log10(PRECISION.toDouble()).toInt() + "f"
/**
 * Four decimals, since log10(10000) is 4.
 */
internal val tileFmtString = "Tile(lat=$tileCoordFmtString, lng=$tileCoordFmtString)"

/** Whether the viewport is too wide or too tall to load stations for. */
val GeoRect.tooLargeToLoad get() = widthDegrees > LARGE_VIEWPORT || heightDegrees > LARGE_VIEWPORT

/**
 * Returns the tiles which intersect the given viewport.
 *
 * A 1deg x 1deg viewport covers up to 100 tiles.
 */
fun GeoRect.intersectingTiles(): List<Tile> {
    // Snapping outward includes partly covered tiles. Example: lat 48.13..48.26 snaps to
    // 48.1..48.3, giving two rows.
    val snappedViewport = snapViewportToTileEdges(this)
    val tilesEastOfWestEdge = numTilesBetween(snappedViewport.ne.lng, snappedViewport.sw.lng)
    val tilesNorthOfSouthEdge = numTilesBetween(snappedViewport.ne.lat, snappedViewport.sw.lat)

    // The tile containing sw has the same south-west corner as the snapped viewport.
    val initialTile = Tile.fromGeoLocation(sw)

    // Yields columns × rows tiles, west to east, each column south to north. It is empty when
    // either count is zero.
    return 0.until(tilesEastOfWestEdge)
        .flatMap { tilesToTheEast ->
            val offsetWestEdge = initialTile.moveEast(tilesToTheEast * TILE_EDGE_DEG)
            0.until(tilesNorthOfSouthEdge).map { tilesToTheNorth ->
                offsetWestEdge.moveNorth(tilesToTheNorth * TILE_EDGE_DEG)
            }
        }
}

private fun snapViewportToTileEdges(viewport: GeoRect) = GeoRect(
    GeoLocation(
        floorToMultipleOf(viewport.sw.lat, TILE_EDGE_DEG),
        floorToMultipleOf(viewport.sw.lng, TILE_EDGE_DEG)
    ),
    GeoLocation(
        ceilToMultipleOf(viewport.ne.lat, TILE_EDGE_DEG),
        ceilToMultipleOf(viewport.ne.lng, TILE_EDGE_DEG)
    )
)

/**
 * Returns how many tiles fit in the span between two latitudes or two longitudes.
 */
private fun numTilesBetween(from: Double, to: Double): Int {
    // The snapped span is rounded to the nearest whole tile count, absorbing floating-point error.
    // Example: a 0.3deg span gives 3 even when the quotient comes out just below 3.
    return (abs(from - to) / TILE_EDGE_DEG).roundToInt()
}

/**
 * Rounds toward negative infinity, also for negatives: -0.05 gives -0.1. The result carries
 * floating-point error.
 */
fun floorToMultipleOf(value: Double, multipleOf: Double): Double {
    if (multipleOf <= 0.0) throw IllegalArgumentException("multipleOf <= 0.0")
    val div = value / multipleOf
    val remainder = div - floor(div)
    return value - (remainder * multipleOf)
}

/**
 * Rounds up. Example: 48.26 gives 48.3, and an exact multiple stays unchanged.
 */
fun ceilToMultipleOf(value: Double, multipleOf: Double): Double {
    if (multipleOf <= 0.0) throw IllegalArgumentException("multipleOf <= 0.0")
    val div = value / multipleOf
    val remainder = -div + ceil(div)
    return value + (remainder * multipleOf)
}
