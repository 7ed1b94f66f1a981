package com.ixtatia.bertha.android.app.ui.explore.widgets.map

import com.ixtatia.bertha.android.app.data.location.GeoRect
import com.ixtatia.bertha.android.app.ui.explore.model.UiFillingStation
import com.ixtatia.bertha.android.app.ui.explore.stationloader.tooLargeToLoad

/**
 * The MarkerManager does two main things:
 *
 * 1) Controlling the state (visible, hidden and showCallOut) for each marker.
 *
 * 2) It implements logic for dynamic hiding of markers if there are too many. If there are more
 * than [hideFullMarkersIfMoreThan] markers in the area, only dots will be drawn. If there are
 * less than [showFullMarkersIfLessThan], full markers are drawn. This range is to prevent
 * too quick changes between dots and full markers if someone zooms in and out over the limit
 */
class MarkerManager(private val markerStore: MarkerStore) {
    private var lastViewport: GeoRect? = null
    private var showOnlyDots = false

    fun setStations(stations: Collection<UiFillingStation>) {
        if (markerStore.setStations(stations)) {
            // Before the first viewport arrives nothing is updated. The first setViewport then
            // applies all stations.
            lastViewport?.let {
                updateMarkers(it)
            }
        }
    }

    /**
     * Sets a new map viewport
     */
    fun setViewport(viewport: GeoRect) {
        lastViewport = viewport
        updateMarkers(viewport)
    }

    private fun updateMarkers(viewport: GeoRect) {
        // When the area is too large to load, every marker is hidden and its icon and callout
        // state are left as they were.
        val tooLargeToLoad = viewport.tooLargeToLoad
        val numStationsInViewport = markerStore.getNumStationsInViewport(viewport)

        // Between 30 and 40 stations inclusive, showOnlyDots keeps its previous value. For
        // example, 35 stations after 45 stays dots, but 35 after 25 stays full markers.
        if (numStationsInViewport < showFullMarkersIfLessThan) {
            showOnlyDots = false
        } else if (numStationsInViewport > hideFullMarkersIfMoreThan) {
            showOnlyDots = true
        }

        // we allow the station to show a callout if it lies in this enlarged viewport
        val viewportForCallOut = viewport.scale(2.5, 2.5)

        // Every stored station is updated, not just those inside the viewport.
        markerStore.stations.forEach {
            updateMarker(it, viewportForCallOut, tooLargeToLoad)
        }
    }

    private fun updateMarker(
        station: UiFillingStation,
        viewportForCallOut: GeoRect,
        hideAllStations: Boolean
    ) {
        if (hideAllStations) {
            markerStore.setMarkerVisibility(station.id, false)
        } else {
            // Dot mode overrides the enlarged area, so no station gets a callout while
            // showOnlyDots is set.
            val showCallOut = (!showOnlyDots && viewportForCallOut.contains(station.lat, station.lng))
            markerStore.setMarkerCallOut(station, showCallOut)
            markerStore.setMarkerVisibility(station.id, true)
        }
    }

    companion object {
        /**
         * If more stations than this are in the viewport, only dots are shown
         */
        const val hideFullMarkersIfMoreThan = 40

        /**
         * Full markers are shown again if less than this number of stations are in the viewport.
         * This limit is lower than the upper limit to prevent jumpy behavior when zooming
         * in and out around the limit.
         */
        const val showFullMarkersIfLessThan = 30
    }
}
