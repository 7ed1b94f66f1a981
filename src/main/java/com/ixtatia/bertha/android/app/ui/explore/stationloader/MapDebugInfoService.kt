/*
 * Counts map tile loading and marker events so they can be shown as debug statistics. Callers push
 * actions through dispatch into a subject, and status folds each action into a running
 * MapDebugInfo snapshot with scan. Because of replay(1).autoConnect, the fold starts only when
 * status gets its first subscriber. Actions dispatched before then are dropped, since a
 * PublishSubject keeps no buffer. A started tile counts as a cache miss and one more tile loading,
 * and both a finished and a failed load bring the loading count back down.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Being a singleton, every dispatcher and every observer of status shares the same counters.
 */
@Singleton
class MapDebugInfoService @Inject constructor(moshi: Moshi) {

    /**
     * Station collections are serialized only to measure their JSON length as a size estimate; for
     * example, a list that encodes to 2048 characters adds 2048 to totalSizeTilesRequests.
     */
    private val adapter: JsonAdapter<Collection<*>> = moshi.adapter(Collection::class.java)

    /**
     * The subject that feeds the fold; serialize in status keeps onNext calls from different
     * threads from overlapping.
     */
    private val actions = PublishSubject.create<MapDebugInfoAction>()

    // Folds every dispatched action into the latest debug snapshot and replays it to new subscribers
    val status: Observable<MapDebugInfo> = actions
        .serialize()
        .scan(MapDebugInfo(), BiFunction { info: MapDebugInfo, action: MapDebugInfoAction ->
            when (action) {
                is MapDebugInfoAction.StartedLoadingTile -> info.copy(
                    tileCacheMisses = info.tileCacheMisses + 1,
                    numTilesLoading = info.numTilesLoading + 1
                )
                is MapDebugInfoAction.CachedTile -> info.copy(
                    numTilesCached = info.numTilesCached + 1
                )
                is MapDebugInfoAction.TileCacheHit -> info.copy(
                    tileCacheHits = info.tileCacheHits + 1
                )
                is MapDebugInfoAction.FinishedLoadingTile -> info.copy(
                    numTilesLoading = info.numTilesLoading - 1,
                    numTilesLoaded = info.numTilesLoaded + 1,
                    totalSizeTilesRequests = info.totalSizeTilesRequests + adapter.toJson(action.stations).length,
                    numStationsLoaded = info.numStationsLoaded + action.stations.size
                )
                is MapDebugInfoAction.FailedLoadingTile -> info.copy(
                    numTilesLoading = info.numTilesLoading - 1
                )
                is MapDebugInfoAction.UpdateMarkersOnMap ->
                    info.copy(
                        numMarkersOnMap = action.num
                    )
                is MapDebugInfoAction.MarkersRemovedFromMap ->
                    info.copy(
                        numMarkersOnMap = info.numMarkersOnMap - action.num
                    )
                is MapDebugInfoAction.UpdateMarkersInViewport -> info.copy(numMarkersInViewport = action.numMarkers)
                is MapDebugInfoAction.TileQueueSizeChanged -> info.copy(numTilesQueued = action.newSize)
                is MapDebugInfoAction.UpdateViewport -> info.copy(viewport = action.viewport)
                is MapDebugInfoAction.UpdateTilesInViewport -> info.copy(tilesInViewport = action.num)
            }
        })
        .replay(1)
        .autoConnect()

    /**
     * This can be called from any thread, and its effect is visible only to subscribers of status.
     */
    fun dispatch(action: MapDebugInfoAction) {
        actions.onNext(action)
    }
}
