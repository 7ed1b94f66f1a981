package com.ixtatia.bertha.android.app.data.fillingstations

import com.ixtatia.bertha.android.app.data.location.GeoRect
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Result
import io.reactivex.Single
import java.util.UUID

/**
 * Service for fetching filling stations on a map.
 */
interface FillingStationService {
    /**
     * Searches for filling stations within the given rectangle.
     *
     * The returned stations do not have to match all properties specified in [FillingStation]. Additional information
     * can be loaded via [getSingle] by requesting a specific station by its ID.
     */
    fun search(rect: GeoRect): Single<Result<ApiError<FillingStationSearchError>, List<FillingStation>>>

    /**
     * Gets information on one specific filling station by its id.
     */
    fun getSingle(id: UUID): Single<Result<ApiError<FillingStationFetchError>, FillingStation>>

    /**
     * Gets information on filling stations by their ids.
     */
    fun getStationsByIds(ids: List<UUID>): Single<Result<ApiError<FillingStationFetchError>, List<FillingStation>>>
}
