// Stand-in for com.google.android.gms.maps.CameraUpdate / CameraUpdateFactory (play-services-maps): only the members
// the app calls. An update computes the new camera position from the map it is applied to.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class CameraUpdate internal constructor(internal val positionOn: (GoogleMap) -> CameraPosition)

object CameraUpdateFactory {

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate =
        CameraUpdate { CameraPosition(latLng, zoom, 0f, 0f) }

    /**
     * The highest zoom that shows all of [bounds] with [padding] pixels free on each side, centred on them. As with
     * the real map, the map must have been laid out (non-zero size) when the update is applied.
     */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate =
        CameraUpdate { map -> map.projection.positionShowing(bounds, padding) }
}
