/*
 * Closed set of events describing map-loading progress, each meant to be applied to a MapDebugInfo
 * snapshot. Singleton objects mark events that carry no data, while data classes carry a count, a
 * viewport or the loaded stations. Because the class is sealed, a when expression over these
 * actions can be checked for exhaustiveness.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader

import com.ixtatia.bertha.android.app.data.location.GeoRect
import com.ixtatia.bertha.android.lib.api.model.FillingStation

/**
 * Provides actions that can be used to update [MapDebugInfo].
 */
sealed class MapDebugInfoAction {
    object StartedLoadingTile : MapDebugInfoAction()
    /**
     * Carries the stations from the finished tile, so a station total can grow by the collection's
     * size.
     */
    data class FinishedLoadingTile(val stations: Collection<FillingStation>) : MapDebugInfoAction()

    data class UpdateMarkersOnMap(val num: Int) : MapDebugInfoAction()
    data class MarkersRemovedFromMap(val num: Int) : MapDebugInfoAction()

    object CachedTile : MapDebugInfoAction()
    object TileCacheHit : MapDebugInfoAction()

    object FailedLoadingTile : MapDebugInfoAction()

    data class UpdateTilesInViewport(val num: Int) : MapDebugInfoAction()
    data class UpdateViewport(val viewport: GeoRect) : MapDebugInfoAction()
    /**
     * Holds the queue's new absolute size rather than a change in size.
     */
    data class TileQueueSizeChanged(val newSize: Int) : MapDebugInfoAction()
    data class UpdateMarkersInViewport(val numMarkers: Int) : MapDebugInfoAction()
}
