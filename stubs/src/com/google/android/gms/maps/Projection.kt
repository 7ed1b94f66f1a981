// Stand-in for com.google.android.gms.maps.Projection (play-services-maps): only the members the app calls, plus the
// Web Mercator arithmetic the stand-in map draws and hit-tests with (256 dp wide world at zoom 0, no tilt/bearing).
package com.google.android.gms.maps

import android.graphics.PointF
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

class Projection internal constructor(
    private val camera: CameraPosition,
    private val width: Int,
    private val height: Int,
    private val density: Float
) {

    /** The rectangle between the map's bottom-left and top-right corners. */
    val visibleRegion: VisibleRegion
        get() = VisibleRegion(LatLngBounds(fromScreenLocation(0f, height.toFloat()), fromScreenLocation(width.toFloat(), 0f)))

    private val worldSize: Double
        get() = worldSize(camera.zoom)

    private fun worldSize(zoom: Float): Double = TILE_SIZE_DP * density * 2.0.pow(zoom.toDouble())

    /** The pixel of the view that shows [latLng] (the copy of the world nearest the camera target). */
    fun toScreenLocation(latLng: LatLng): PointF {
        val size = worldSize
        val center = unitPoint(camera.target)
        val point = unitPoint(latLng)
        var dx = point.first - center.first
        if (dx > 0.5) dx -= 1.0 else if (dx < -0.5) dx += 1.0
        return PointF((width / 2.0 + dx * size).toFloat(), (height / 2.0 + (point.second - center.second) * size).toFloat())
    }

    fun fromScreenLocation(x: Float, y: Float): LatLng {
        val size = worldSize
        val center = unitPoint(camera.target)
        return fromUnitPoint(center.first + (x - width / 2.0) / size, center.second + (y - height / 2.0) / size)
    }

    /** The camera that shows [bounds] as large as fits with [padding] pixels free on each side. */
    internal fun positionShowing(bounds: LatLngBounds, padding: Int): CameraPosition {
        check(width > 0 && height > 0) { "Map size can't be 0. Most likely, layout has not yet occured for the map view." }
        val sw = unitPoint(bounds.southwest)
        val ne = unitPoint(bounds.northeast)
        var spanX = ne.first - sw.first
        if (spanX < 0) spanX += 1.0
        val spanY = sw.second - ne.second
        val availableX = (width - 2 * padding).coerceAtLeast(1)
        val availableY = (height - 2 * padding).coerceAtLeast(1)
        val base = TILE_SIZE_DP * density
        val zoom = min(
            if (spanX > 0) log2(availableX / (base * spanX)) else MAX_ZOOM.toDouble(),
            if (spanY > 0) log2(availableY / (base * spanY)) else MAX_ZOOM.toDouble()
        ).toFloat()
        val target = fromUnitPoint(sw.first + spanX / 2, (sw.second + ne.second) / 2)
        return CameraPosition(target, zoom.coerceIn(MIN_ZOOM, MAX_ZOOM), 0f, 0f)
    }

    internal companion object {
        const val TILE_SIZE_DP = 256.0
        const val MIN_ZOOM = 2f
        const val MAX_ZOOM = 21f

        /** Web Mercator: x and y in [0, 1], from the antimeridian eastwards and from the north edge southwards. */
        fun unitPoint(latLng: LatLng): Pair<Double, Double> {
            val sinLat = sin(Math.toRadians(latLng.latitude)).coerceIn(-0.9999, 0.9999)
            return Pair(
                (latLng.longitude + 180.0) / 360.0,
                0.5 - ln((1 + sinLat) / (1 - sinLat)) / (4 * PI)
            )
        }

        fun fromUnitPoint(x: Double, y: Double): LatLng {
            val n = PI * (1 - 2 * y)
            val latitude = Math.toDegrees(atan((exp(n) - exp(-n)) / 2))
            return LatLng(latitude, x * 360.0 - 180.0)
        }
    }
}
