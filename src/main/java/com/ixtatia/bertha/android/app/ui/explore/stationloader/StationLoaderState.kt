/*
 * Immutable snapshot of tile-loading progress and the stations gathered so far; each method
 * returns a copy reflecting one tile event, so StationLoader can fold events with scan.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader

import com.ixtatia.bertha.android.lib.api.model.FillingStation

/** The state of which tiles are being loaded and which tiles are loaded, in memory. */
data class StationLoaderState(
    val tilesInFlight: Int = 0,
    val stations: Set<FillingStation> = emptySet(),
    val tilesGivenUpOn: Int = 0
) {
    val isLoading get() = tilesInFlight > 0

    fun tileStarted() = copy(tilesInFlight = tilesInFlight + 1)
    fun tileFailed() = copy(tilesInFlight = tilesInFlight - 1, tilesGivenUpOn = tilesGivenUpOn + 1)
    fun tileEvicted() = copy(tilesInFlight = tilesInFlight - 1)
    /**
     * New stations replace old ones with the same id, so old {A1, B} plus new {A2} gives {A2, B}.
     */
    fun tileLoaded(newStations: Collection<FillingStation>): StationLoaderState {
        val set = mutableSetOf<FillingStation>()

        val newStationIds = newStations.mapTo(mutableSetOf()) { it.id }
        set.addAll(newStations)
        for (s in stations) {
            if (s.id !in newStationIds) {
                set.add(s)
            }
        }
        return copy(tilesInFlight = tilesInFlight - 1, stations = set)
    }
}
