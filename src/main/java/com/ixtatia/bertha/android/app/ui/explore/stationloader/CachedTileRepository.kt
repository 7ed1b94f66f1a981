/*
 * Serves filling stations for each map tile from an in-memory map keyed by tile. Each entry is
 * either a request still in flight or a successful result with the time it was stored. getStations
 * reads the entry under a lock on that map. It shares a pending request, returns a fresh result
 * directly, and starts a new search for a stale or missing entry. loadAndCache builds a replaying
 * Single whose callbacks later replace the loading entry with the cached success, or remove it
 * after an error or an unsuccessful result, so that tile is searched again on the next call.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader

import com.ixtatia.bertha.android.app.data.clock.TimestampClock
import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationSearchError
import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationService
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Result
import com.ixtatia.bertha.android.lib.result.Success
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Defines the minimum amount of time a tile should be kept in memory before allowed to refresh.
 */
internal val cacheExpiryMillis = TimeUnit.MINUTES.toMillis(5)

@Singleton
class CachedTileRepository @Inject constructor(
        timestampClock: TimestampClock,
        private val fillingStationService: FillingStationService,
        private val mapDebugInfoService: MapDebugInfoService? = null
) : TileRepository {

    private val cache = newTileCache()
    private val now: () -> Long = timestampClock::now

    private fun newTileCache(): MutableMap<Tile, TileCacheState> = ConcurrentHashMap()

    // The lookup and any load run together inside synchronized(cache), so two callers asking for
    // the same uncached tile cannot both see null and start two searches. The second caller finds
    // the Loading entry put there by the first.
    override fun getStations(tile: Tile): Single<Result<ApiError<FillingStationSearchError>, List<FillingStation>>> =
        synchronized(cache) {
            when (val cacheEntry = cache[tile]) {
                // If the item is already loading, return the single already being loaded.
                is TileCacheState.Loading -> cacheEntry.pendingRequest
                // If the item is already cached, but not expired, return the cached value.
                is TileCacheState.Cached -> when {
                    // A stale entry is overwritten with a Loading entry at once, so callers wait
                    // for the new search rather than getting the old result.
                    cacheEntry.isStale(now()) -> loadAndCache(tile)
                    else -> {
                        mapDebugInfoService?.dispatch(MapDebugInfoAction.TileCacheHit)
                        Single.just(cacheEntry.result)
                    }
                }
                // Otherwise start loading and return a pending single.
                null -> loadAndCache(tile)
            }
        }

    private fun loadAndCache(tile: Tile): Single<Result<ApiError<FillingStationSearchError>, List<FillingStation>>> {
        // The cache() call at the end of this chain lets every subscriber share one subscription
        // and get the same replayed outcome. This is why the Loading entry's Single can be handed
        // to many callers without repeating the search.
        val pendingRequest = fillingStationService
                .search(tile.toGeoRect())
                .doOnSubscribe {
                    mapDebugInfoService?.dispatch(MapDebugInfoAction.StartedLoadingTile)
                }
                .doOnError {
                    mapDebugInfoService?.dispatch(MapDebugInfoAction.FailedLoadingTile)
                    // Removing the entry stops the error from being replayed to later callers and
                    // lets the next getStations call search again.
                    synchronized(cache) {
                        cache.remove(tile)
                    }
                }
                .doOnSuccess { stationsResult ->
                    when (stationsResult) {
                        is Success -> {
                            mapDebugInfoService?.dispatch(MapDebugInfoAction.CachedTile)
                            mapDebugInfoService?.dispatch(
                                    MapDebugInfoAction.FinishedLoadingTile(stationsResult.value)
                            )
                            synchronized(cache) {
                                // The timestamp is taken when the result arrives, so staleness
                                // counts from completion rather than from the request.
                                cache[tile] = TileCacheState.Cached(stationsResult, now())
                            }
                        }
                        else -> {
                            mapDebugInfoService?.dispatch(MapDebugInfoAction.FailedLoadingTile)
                            synchronized(cache) {
                                cache.remove(tile)
                            }
                        }
                    }
                }
                .cache()

        // This write takes no lock of its own and relies on the caller holding
        // synchronized(cache), as getStations does.
        cache[tile] = TileCacheState.Loading(pendingRequest)
        return pendingRequest
    }

}
