// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps), which cannot work under Robolectric without
// the device's Play services: only the members the app calls. It holds the camera, markers, polylines and listeners,
// calls the listeners back as the camera moves or a marker is tapped, and draws itself onto its MapView (no tiles).
package com.google.android.gms.maps

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap internal constructor(private val view: MapView) {

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    fun interface OnMarkerClickListener {
        /** True when the listener consumed the click. */
        fun onMarkerClick(marker: Marker): Boolean
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val markers = mutableListOf<Marker>()
    private val polylines = mutableListOf<Polyline>()
    private var idleListener: OnCameraIdleListener? = null
    private var moveListener: OnCameraMoveListener? = null
    private var markerClickListener: OnMarkerClickListener? = null
    private var idlePending = false

    val uiSettings: UiSettings = UiSettings()

    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), Projection.MIN_ZOOM, 0f, 0f)
        private set

    val projection: Projection
        get() = Projection(cameraPosition, view.width, view.height, view.resources.displayMetrics.density)

    /** As with the real map, turning the location layer on needs a location permission. */
    var isMyLocationEnabled: Boolean = false
        set(value) {
            if (value && !hasLocationPermission()) {
                throw SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION")
            }
            field = value
            view.invalidate()
        }

    fun moveCamera(update: CameraUpdate) {
        setCamera(update.positionOn(this))
    }

    /** The stand-in has no animation: the camera jumps, and the listeners hear of it as for moveCamera. */
    fun animateCamera(update: CameraUpdate) {
        setCamera(update.positionOn(this))
    }

    fun addMarker(options: MarkerOptions): Marker {
        val marker = Marker(options) { changed, removed ->
            if (removed) markers.remove(changed)
            view.invalidate()
        }
        markers.add(marker)
        view.invalidate()
        return marker
    }

    fun addPolyline(options: PolylineOptions): Polyline =
        Polyline(options).also {
            polylines.add(it)
            view.invalidate()
        }

    /** Removes every marker and polyline. */
    fun clear() {
        markers.clear()
        polylines.clear()
        view.invalidate()
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }

    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) {
        moveListener = listener
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    private fun setCamera(position: CameraPosition) {
        cameraPosition = CameraPosition(position.target,
            position.zoom.coerceIn(Projection.MIN_ZOOM, Projection.MAX_ZOOM), position.tilt, position.bearing)
        view.invalidate()
        moveListener?.onCameraMove()
        cameraSettled()
    }

    /** Idle comes after the current message, once per burst of camera changes, as the real map does. */
    internal fun cameraSettled() {
        if (!idlePending) {
            idlePending = true
            mainHandler.post {
                idlePending = false
                idleListener?.onCameraIdle()
            }
        }
    }

    /** A drag by (dx, dy) pixels moves the map with the finger. */
    internal fun scrollBy(dx: Float, dy: Float) {
        if (!uiSettings.isScrollGesturesEnabled) return
        val target = projection.fromScreenLocation(view.width / 2f - dx, view.height / 2f - dy)
        cameraPosition = CameraPosition(target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing)
        view.invalidate()
        moveListener?.onCameraMove()
    }

    /** Hands a tap at (x, y) to the top-most visible marker under it; false when none is there. */
    internal fun tap(x: Float, y: Float): Boolean {
        val projection = projection
        val hit = markers.lastOrNull { marker ->
            if (!marker.isVisible) return@lastOrNull false
            val point = projection.toScreenLocation(marker.position)
            val width = marker.icon?.bitmap?.width ?: DEFAULT_MARKER_SIZE
            val height = marker.icon?.bitmap?.height ?: DEFAULT_MARKER_SIZE
            val left = point.x - marker.anchorU * width
            val top = point.y - marker.anchorV * height
            x >= left && x <= left + width && y >= top && y <= top + height
        } ?: return false
        markerClickListener?.onMarkerClick(hit)
        return true
    }

    internal fun draw(canvas: Canvas) {
        canvas.drawColor(BACKGROUND)
        val projection = projection
        polylines.forEach { line ->
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = line.color
                strokeWidth = line.width
                style = Paint.Style.STROKE
                strokeCap = if (line.roundCaps) Paint.Cap.ROUND else Paint.Cap.BUTT
            }
            line.points.zipWithNext { from, to ->
                val a = projection.toScreenLocation(from)
                val b = projection.toScreenLocation(to)
                canvas.drawLine(a.x, a.y, b.x, b.y, paint)
            }
        }
        markers.filter { it.isVisible }.forEach { marker ->
            val point = projection.toScreenLocation(marker.position)
            val bitmap = marker.icon?.bitmap
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, point.x - marker.anchorU * bitmap.width, point.y - marker.anchorV * bitmap.height, null)
            } else {
                canvas.drawCircle(point.x, point.y - DEFAULT_MARKER_SIZE / 2f, DEFAULT_MARKER_SIZE / 3f, defaultMarkerPaint)
            }
        }
    }

    private fun hasLocationPermission(): Boolean =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
            view.context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }

    private val defaultMarkerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    private companion object {
        const val DEFAULT_MARKER_SIZE = 48
        val BACKGROUND = Color.rgb(0xE8, 0xE6, 0xDF)
    }
}
