// Stand-in for com.google.android.gms.maps.model.LatLngBounds (play-services-maps): only the members the app calls.
package com.google.android.gms.maps.model

/** The rectangle from [southwest] to [northeast]; it crosses the antimeridian when southwest lies east of northeast. */
class LatLngBounds(
    @JvmField val southwest: LatLng,
    @JvmField val northeast: LatLng
) {
    fun contains(point: LatLng): Boolean {
        val inLat = point.latitude in southwest.latitude..northeast.latitude
        val inLng = if (southwest.longitude <= northeast.longitude) {
            point.longitude in southwest.longitude..northeast.longitude
        } else {
            point.longitude >= southwest.longitude || point.longitude <= northeast.longitude
        }
        return inLat && inLng
    }

    override fun equals(other: Any?): Boolean =
        other is LatLngBounds && other.southwest == southwest && other.northeast == northeast

    override fun hashCode(): Int = 31 * southwest.hashCode() + northeast.hashCode()

    override fun toString(): String = "LatLngBounds{southwest=$southwest, northeast=$northeast}"

    /** Grows a rectangle over the included points (no antimeridian crossing). */
    class Builder {
        private var south = Double.POSITIVE_INFINITY
        private var north = Double.NEGATIVE_INFINITY
        private var west = Double.POSITIVE_INFINITY
        private var east = Double.NEGATIVE_INFINITY

        fun include(point: LatLng): Builder = apply {
            south = minOf(south, point.latitude)
            north = maxOf(north, point.latitude)
            west = minOf(west, point.longitude)
            east = maxOf(east, point.longitude)
        }

        /** Throws when no point was included, as a rectangle needs at least one. */
        fun build(): LatLngBounds {
            check(south <= north) { "no included points" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
