/*
 * Implements FillingStationService on top of BerthaApi, turning Retrofit responses into Result
 * values with typed error cases. A search reads the current fuel type preference once, queries the
 * rectangle as a polygon, and puts every returned station into an in-memory cache keyed by id.
 * getSingle answers from that cache before falling back to a request. getStationsByIds always
 * requests and neither reads nor fills the cache.
 */
package com.ixtatia.bertha.android.app.data.fillingstations

import com.ixtatia.bertha.android.app.data.api.berthaError
import com.ixtatia.bertha.android.app.data.location.GeoRect
import com.ixtatia.bertha.android.app.data.profile.FuelTypePref
import com.ixtatia.bertha.android.lib.api.BerthaApi
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.lib.api.model.Page
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Result
import com.ixtatia.bertha.android.lib.result.Success
import com.ixtatia.bertha.android.lib.result.mapResult
import com.ixtatia.bertha.android.lib.result.toResult
import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.Optional
import io.reactivex.Single
import retrofit2.Response
import java.util.Collections
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Fetches filling stations from the Bertha API.
 */
@Singleton
class BerthaApiFillingStationService @Inject constructor(
    private val berthaApi: BerthaApi,
    @FuelTypePref private val fuelTypePref: Preference<Optional<FuelType>>
) : FillingStationService {

    /**
     * Written from the search success callback and read by getSingle, which may run on different
     * threads, so access goes through a synchronized map; this class only adds entries and never
     * removes them.
     */
    private val cache = Collections.synchronizedMap(mutableMapOf<UUID, FillingStation>())

    /**
     * If no fuel type is set, the empty Optional becomes null for the API call.
     */
    override fun search(rect: GeoRect) =
        getFuelTypePreference()
            .flatMap { fuelType -> berthaApi.fillingStations(polygonString(rect), fuelType.toNullable()) }
            .toResult<Page<FillingStation>, FillingStationSearchError> {
                // Translate error cases to errors if possible
                if (it.code() == 422 && it.berthaError()?.error_subcode == "rect_size_too_big")
                    // Only a 422 whose Bertha error subcode is rect_size_too_big becomes
                    // RectTooBig; any other failure gets no specific error case.
                    FillingStationSearchError.RectTooBig
                else
                    null
            }
            .mapResult { page -> page.results }
            .doOnSuccess { result -> (result as? Success)?.value?.let { fillingStations -> cacheStations(fillingStations) } }

    override fun getSingle(id: UUID): Single<Result<ApiError<FillingStationFetchError>, FillingStation>> {
        // Cached stations are returned directly without a request.
        cache[id]?.let { return Single.just(Success(it)) }

        // On a cache miss the station is requested; a 404 becomes NotFound, and the fetched
        // station is not added to the cache.
        return berthaApi.fillingStationById(id)
            .toResult(::convertSearchError)
    }

    /**
     * Adds [FillingStation]s to the cache.
     */
    private fun cacheStations(stations: Collection<FillingStation>) {
        // A later search overwrites an earlier entry with the same id.
        stations.forEach { station -> cache[station.id] = station }
    }

    private fun getFuelTypePreference(): Single<Optional<FuelType>> {
        // firstOrError takes only the current value and then completes, so the search does not go
        // on listening for preference changes.
        return fuelTypePref.asObservable().firstOrError()
    }

    override fun getStationsByIds(ids: List<UUID>): Single<Result<ApiError<FillingStationFetchError>, List<FillingStation>>> {
        // All ids go in one comma-separated parameter.
        return berthaApi.fillingStationsByIds(ids.joinToString(","))
            .toResult(::convertSearchError)
            .mapResult { it.results }
    }

    /**
     * Used by both fetch paths; only a 404 becomes NotFound, and any other status returns null, so
     * no specific case applies.
     */
    private fun <T> convertSearchError(response: Response<T>): FillingStationFetchError? {
        return when (response.code()) {
            404 -> FillingStationFetchError.NotFound
            else -> null
        }
    }
}
