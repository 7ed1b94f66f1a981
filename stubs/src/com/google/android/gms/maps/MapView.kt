// Stand-in for com.google.android.gms.maps.MapView (play-services-maps), whose real view never hands out a map under
// Robolectric ("won't run without Google Play services"): only the members the app calls. It owns one stand-in
// GoogleMap, hands it to getMapAsync callbacks once onCreate has run, keeps its camera across saved state, draws it,
// and turns taps into marker clicks and drags into camera moves.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.google.android.gms.maps.model.CameraPosition
import kotlin.math.abs

open class MapView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val map = GoogleMap(this)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pendingCallbacks = mutableListOf<OnMapReadyCallback>()
    private var created = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    init {
        setWillNotDraw(false)
    }

    /** The callback gets the map on the main thread, after the current message, once onCreate has run. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        if (created) {
            mainHandler.post { if (created) callback.onMapReady(map) }
        } else {
            pendingCallbacks.add(callback)
        }
    }

    fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.getParcelable<CameraPosition>(KEY_CAMERA)?.let {
            map.moveCamera(CameraUpdate { _ -> it })
        }
        created = true
        val callbacks = pendingCallbacks.toList()
        pendingCallbacks.clear()
        callbacks.forEach { getMapAsync(it) }
    }

    fun onResume() = Unit

    fun onPause() = Unit

    fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_CAMERA, map.cameraPosition)
    }

    fun onDestroy() {
        created = false
        pendingCallbacks.clear()
        map.setOnCameraIdleListener(null)
        map.setOnCameraMoveListener(null)
        map.setOnMarkerClickListener(null)
    }

    /** A new size shows another part of the world, so the camera settles again. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        map.cameraSettled()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        map.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                lastY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop)) {
                    dragging = true
                }
                if (dragging) {
                    map.scrollBy(event.x - lastX, event.y - lastY)
                    lastX = event.x
                    lastY = event.y
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    map.cameraSettled()
                } else {
                    map.tap(event.x, event.y)
                    performClick()
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private companion object {
        const val KEY_CAMERA = "com.google.android.gms.maps.MapView.camera"
    }
}
