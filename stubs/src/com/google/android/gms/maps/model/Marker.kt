// Stand-in for com.google.android.gms.maps.model.MarkerOptions / Marker (play-services-maps): only the members the
// app calls. A marker belongs to the stand-in GoogleMap that added it, which draws it and reports clicks on it.
package com.google.android.gms.maps.model

class MarkerOptions {
    internal var position: LatLng? = null
    internal var anchorU: Float = 0.5f
    internal var anchorV: Float = 1f
    internal var icon: BitmapDescriptor? = null
    internal var visible: Boolean = true

    fun position(latLng: LatLng): MarkerOptions = apply { position = latLng }

    /** The point of the icon, in fractions of its width and height, that sits on the position. */
    fun anchor(u: Float, v: Float): MarkerOptions = apply { anchorU = u; anchorV = v }

    fun icon(iconDescriptor: BitmapDescriptor?): MarkerOptions = apply { icon = iconDescriptor }

    fun visible(visible: Boolean): MarkerOptions = apply { this.visible = visible }
}

class Marker internal constructor(options: MarkerOptions, private val onChange: (Marker, Boolean) -> Unit) {
    var position: LatLng = requireNotNull(options.position) { "MarkerOptions needs a position" }
        set(value) {
            field = value
            onChange(this, false)
        }

    var isVisible: Boolean = options.visible
        set(value) {
            field = value
            onChange(this, false)
        }

    /** Any object the app ties to the marker; the map does not read it. */
    var tag: Any? = null

    internal var icon: BitmapDescriptor? = options.icon
        private set
    internal var anchorU: Float = options.anchorU
        private set
    internal var anchorV: Float = options.anchorV
        private set

    fun setIcon(iconDescriptor: BitmapDescriptor?) {
        icon = iconDescriptor
        onChange(this, false)
    }

    fun setAnchor(u: Float, v: Float) {
        anchorU = u
        anchorV = v
        onChange(this, false)
    }

    /** Takes the marker off its map. */
    fun remove() {
        onChange(this, true)
    }
}
