/*
 * Adds a view-model extension that reports a selected station to tracking, using the current state
 * to fill in brand, expensiveness, price and distance.
 */
package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import java.util.UUID

fun ExploreViewModel.trackSelectedStation(stationId: UUID) {
    // Uses only the first state; if the station id is not in it, nothing is tracked.
    this.state.firstOrError().subscribe { state ->
        val station = state.fillingStations.firstOrNull { it.id == stationId } ?: return@subscribe
        // Distance is null when no user location is known and is truncated to whole meters
        // otherwise.
        track.event(Event.Explore.FuelStationSelected(Event.Explore.FuelStationMarkerProps.fromStation(
                brand = station.markerDescriptor.brand,
                expensiveness = station.markerDescriptor.expensiveness,
                preferredPrice = station.displayPrice,
                distanceToLastKnownUserLocationInMeters = state.userLocation?.metersTo(GeoLocation(station.lat, station.lng))?.toInt()
        )))
    }
}
