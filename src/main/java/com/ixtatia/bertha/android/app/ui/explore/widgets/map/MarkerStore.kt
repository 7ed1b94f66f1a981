package com.ixtatia.bertha.android.app.ui.explore.widgets.map

import com.ixtatia.bertha.android.app.data.location.GeoRect
import com.ixtatia.bertha.android.app.ui.explore.model.UiFillingStation
import com.ixtatia.bertha.android.app.ui.explore.stationloader.MapDebugInfoAction
import com.ixtatia.bertha.android.app.ui.explore.stationloader.MapDebugInfoService
import java.util.UUID

/**
 * Marker store, responsible for adding, updating and removing markers. It's important to note
 * that the API to this class is **not** thread safe.
 *
 * This store also keeps a state for each marker, which indicates if it is drawn as a dot or
 * as a full marker and if that representation is visible at the moment.
 */

class MarkerStore(
    private val map: FillingStationMap,
    private val markers: MutableMap<UUID, MarkerState> = mutableMapOf()) {

    /**
     * When null, marker counts are not reported anywhere.
     */
    var mapInfoDebugService : MapDebugInfoService? = null

    val stations: Sequence<UiFillingStation>
        get() = markers.values.asSequence().map { it.station }

    /**
     * Sets a new collection of Stations on the Map.
     * This includes removing markers that are no longer in the new collection.
     */
    fun setStations(stations: Collection<UiFillingStation>): Boolean {
        var changesApplied = false
        stations.forEach { station ->
            val state = markers[station.id]
            if (state == null) {
                // A new marker starts hidden without a callout (MarkerState defaults) until
                // MarkerManager sets its state.
                map.addStation(station)
                markers[station.id] = MarkerState(station)
                changesApplied = true
            } else {
                // Changes other than the marker descriptor leave the stored station untouched
                // here.
                if (hasMarkerChanged(state.station, station)) {
                    state.station = station
                    // The icon is redrawn with the marker's current callout state and its
                    // visibility is applied again.
                    map.updateStationIcon(station, state.showCallOut)
                    map.updateStationVisibility(station.id, state.visible)
                    changesApplied = true
                }
            }
        }
        // Runs after adds and updates. Ids present in the new collection are kept.
        collectIdsToRemove(stations).forEach {
            map.removeStation(it)
            markers.remove(it)
        }
        mapInfoDebugService?.let {
            val markerCount = markers.count()
            it.dispatch(MapDebugInfoAction.UpdateMarkersOnMap(markerCount))
        }

        return changesApplied
    }

    /**
     * Returns the number of stations that lie within this [GeoRect].
     *
     * This is currently a brute force solution checking all stations.
     */
    fun getNumStationsInViewport(viewport: GeoRect): Int {
        // Linear in the number of markers.
        val count = markers.values.count { viewport.contains(it.station.lat, it.station.lng) }
        mapInfoDebugService?.let {
            it.dispatch(MapDebugInfoAction.UpdateMarkersInViewport(count))
        }
        return count
    }

    fun setMarkerVisibility(id: UUID, visible: Boolean) {
        // Throws if the id is not in the store. Callers pass ids taken from stations.
        val state = markers[id]!!
        if (state.visible != visible) {
            state.visible = visible
            map.updateStationVisibility(id, visible)
        }
    }

    fun setMarkerCallOut(station: UiFillingStation, showCallOut: Boolean) {
        val state = markers[station.id]!!
        // We only redraw icon, if the marker was never drawn before
        // or if something that changes the appearance of the marker changed
        if (!state.drawnOnce || state.showCallOut != showCallOut || state.station.markerDescriptor != station.markerDescriptor) {
            state.station = station
            state.showCallOut = showCallOut
            state.drawnOnce = true
            map.updateStationIcon(station, showCallOut)
        }
    }

    /**
     * Find all stations that don't exist in the new stations
     */
    private fun collectIdsToRemove(newStations: Collection<UiFillingStation>): Collection<UUID> {
        // Ids are collected first because removing from markers while iterating its values would
        // throw ConcurrentModificationException.
        val stationIdsToRemove = mutableListOf<UUID>()
        val newStationIds = newStations.map { it.id }.toSet()
        markers.values.forEach {
            val id = it.station.id
            if (!newStationIds.contains(id)) {
                stationIdsToRemove.add(id)
            }
        }
        return stationIdsToRemove
    }

    private fun hasMarkerChanged(stationA: UiFillingStation, stationB: UiFillingStation): Boolean =
            stationA.markerDescriptor != stationB.markerDescriptor

}
