/*
 * Source of stations for a single tile; the Single yields either an API error or the list of
 * stations found in that tile.
 */
package com.ixtatia.bertha.android.app.ui.explore.stationloader

import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationSearchError
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Result

import io.reactivex.Single

interface TileRepository {
    fun getStations(tile: Tile): Single<Result<ApiError<FillingStationSearchError>, List<FillingStation>>>
}
