// Stand-in for com.google.android.gms.maps.model.PolylineOptions / Polyline / Cap / RoundCap (play-services-maps):
// only the members the app calls. The stand-in GoogleMap draws the line.
package com.google.android.gms.maps.model

open class Cap

class RoundCap : Cap()

class PolylineOptions {
    internal val points = mutableListOf<LatLng>()
    internal var color: Int = 0xFF000000.toInt()
    internal var width: Float = 10f
    internal var startCap: Cap? = null
    internal var endCap: Cap? = null

    fun color(color: Int): PolylineOptions = apply { this.color = color }

    fun width(width: Float): PolylineOptions = apply { this.width = width }

    fun startCap(cap: Cap): PolylineOptions = apply { startCap = cap }

    fun endCap(cap: Cap): PolylineOptions = apply { endCap = cap }

    fun addAll(points: Iterable<LatLng>): PolylineOptions = apply { this.points.addAll(points) }
}

class Polyline internal constructor(options: PolylineOptions) {
    val points: List<LatLng> = options.points.toList()
    val color: Int = options.color
    val width: Float = options.width
    /**
     * Either round cap rounds both ends here, unlike the real map, which draws the start and end
     * caps separately.
     */
    internal val roundCaps: Boolean = options.startCap is RoundCap || options.endCap is RoundCap
}
