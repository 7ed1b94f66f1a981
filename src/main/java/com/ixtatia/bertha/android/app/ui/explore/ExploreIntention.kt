/*
 * Lists the closed set of intentions the explore screen can receive. Most are plain objects with
 * no data, while init, map movement and marker clicks carry a camera position, a visible rectangle
 * or a station id.
 */
package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.data.location.GeoRect
import java.util.UUID

sealed class ExploreIntention {

    /**
     * The default null means no earlier camera position is supplied.
     */
    data class Init(val lastCameraPosition: CameraPosition? = null) : ExploreIntention()
    data class MapMoved(val visibleArea: GeoRect) : ExploreIntention()
    object ZoomInALittle : ExploreIntention()
    data class StationMarkerClicked(val stationId: UUID) : ExploreIntention()
    object EditFiltersClicked : ExploreIntention()
    object LocateMe : ExploreIntention()
    object Settings : ExploreIntention()
    object GetInformation : ExploreIntention()
    object PaymentBannerClicked : ExploreIntention()

    object PaymentBannerCloseClicked : ExploreIntention()

    object PaymentLiveBannerClicked : ExploreIntention()
    object PaymentLiveBannerCloseClicked : ExploreIntention()

    data class CameraPosition(val target: GeoLocation, val zoom: Float)
}
