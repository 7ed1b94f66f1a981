/*
 * Declares every state update the explore screen can receive as one sealed type, so a `when` over
 * ExploreAction can cover each case without an else branch. Each subclass is a data class carrying
 * exactly one new value.
 */
package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationSearchError
import com.ixtatia.bertha.android.app.data.filtering.FilterConfig
import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.data.location.GeoRect
import com.ixtatia.bertha.android.app.ui.explore.model.UiFillingStation
import com.ixtatia.bertha.android.lib.result.ApiError

sealed class ExploreAction {
    data class UpdateViewport(val viewport: GeoRect) : ExploreAction()
    data class UpdateFillingStations(val stations: Collection<UiFillingStation>) : ExploreAction()
    data class UpdateFillingStationSearchError(val error: ApiError<FillingStationSearchError>) : ExploreAction()
    data class UpdateUserLocation(val location: GeoLocation) : ExploreAction()
    /**
     * Carries the map center of the latest station request, which is separate from the current
     * viewport held by UpdateViewport.
     */
    data class UpdateViewPortCenterOfLastStationsRequest(val newCenter: GeoLocation) : ExploreAction()
    /**
     * A null filterConfig is a valid value to send, not a missing one.
     */
    data class UpdateFilterConfig(val filterConfig: FilterConfig?) : ExploreAction()
    data class UpdateLoadingIsTakingAWhile(val loading: Boolean) : ExploreAction()
    data class UpdateShowStationsOnlyAvailableInGermany(val show: Boolean) : ExploreAction()
    data class UpdateShowBerthaPayTeaser(val show: Boolean) : ExploreAction()
    data class UpdateShowPaymentsLive(val show: Boolean) : ExploreAction()
}
