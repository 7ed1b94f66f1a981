/*
 * Turns a stream of map viewports into a stream of station-loading states. Each viewport that is
 * not too large to load is reported to the debug info service, enlarged by the buffer, and handed
 * to a PriorityQueuedStationLoader, whose tile events are folded into one running
 * StationLoaderState.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader

import com.ixtatia.bertha.android.app.data.location.GeoRect

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Orchestrates loading of stations in response to viewports. See [StationLoaderState] for details.
 */
class StationLoader @Inject constructor(
    private val mapDebugInfoService: MapDebugInfoService,
    private val repo: CachedTileRepository
) {
    companion object {
        /**
         * Load tiles outside the viewport we receive.
         */
        private const val VIEWPORT_BUFFER = 0.1
    }

    /**
     * The order matters: filtering first keeps oversized viewports away from the debug service,
     * and the debug service sees each viewport before it is enlarged. share lets several
     * subscribers use one pipeline instead of each starting its own loader.
     */
    fun states(viewports: Observable<GeoRect>): Observable<StationLoaderState> = viewports
        .filter { !it.tooLargeToLoad }
        .let(::notifyDebugInfoService)
        .let(::enlargeViewport)
        .let(::toPriorityQueuedStations)
        .share()

    /**
     * scan emits the empty initial state first, then one updated state per loader event.
     */
    private fun toPriorityQueuedStations(viewports: Observable<GeoRect>): Observable<StationLoaderState> =
        PriorityQueuedStationLoader(repo, mapDebugInfoService)
            .process(viewports)
            .scan(StationLoaderState()) { acc, event ->
                when (event) {
                    is PriorityQueuedStationLoader.LoaderEvent.StartedLoadingTile -> acc.tileStarted()
                    is PriorityQueuedStationLoader.LoaderEvent.FinishedLoadingTile -> acc.tileLoaded(event.stations)
                    is PriorityQueuedStationLoader.LoaderEvent.FailedLoadingTile -> acc.tileFailed()
                    is PriorityQueuedStationLoader.LoaderEvent.EvictedTile -> acc.tileEvicted()
                }
            }

    /**
     * Enlarges each viewport by [VIEWPORT_BUFFER].
     */
    private fun enlargeViewport(viewports: Observable<GeoRect>): Observable<GeoRect> = viewports
        .map { it.enlarge(VIEWPORT_BUFFER) }

    private fun notifyDebugInfoService(viewports: Observable<GeoRect>) = viewports
        .doOnNext { mapDebugInfoService.dispatch(MapDebugInfoAction.UpdateViewport(it)) }
}
