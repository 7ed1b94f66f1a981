/*
 * Lists the commands the explore screen can issue: open the filters dialog, or move the map to a
 * point with zoom or to a rectangle, either one animated or not.
 */
package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.data.location.GeoRect

sealed class ExploreCommand {
    object OpenFiltersDialog : ExploreCommand()
    data class MoveToLocation(val latLng: GeoLocation, val zoom: Float, val animate: Boolean) : ExploreCommand() {
        fun getLatLngZoom() = LocationAndZoom(latLng, zoom)
    }
    data class MoveToViewport(val viewport: GeoRect, val animate: Boolean) : ExploreCommand()
}
