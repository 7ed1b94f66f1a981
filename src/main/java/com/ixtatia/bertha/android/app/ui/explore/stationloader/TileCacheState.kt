package com.ixtatia.bertha.android.app.ui.explore.stationloader

import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationSearchError
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Result

import io.reactivex.Single

/**
 * Per-tile cache entry. Cached may hold an error result as well as stations. isStale is strict, so
 * an entry exactly cacheExpiryMillis old is still fresh.
 */
sealed class TileCacheState {
    /**
     * A call is in flight to retrieve stations for a given tile.
     */
    class Loading(
        val pendingRequest: Single<Result<ApiError<FillingStationSearchError>, List<FillingStation>>>
    ) : TileCacheState()

    /**
     * A call has completed and contains the most recent information for a given tile.
     */
    class Cached(
        val result: Result<ApiError<FillingStationSearchError>, List<FillingStation>>,
        val loadedAtMillis: Long
    ) : TileCacheState() {

        /**
         * Returns true if results for this tile have been sitting in the cache for too long.
         */
        fun isStale(currentMillis: Long) = (currentMillis - loadedAtMillis) > cacheExpiryMillis
    }
}
