/*
 * Turns requests from the filling station detail screen into streams of
 * FillingStationDetailAction. It also copies a station's id to the clipboard. loadInitialData
 * makes one shared station fetch and splits it three ways: one stream reports the station or the
 * fetch error, and two others turn a fetched station into directions and payment availability.
 * These are merged after a leading StartedLoadingStation. Directions wait for the first actual
 * location fix from locationService before directionsService is asked for a route.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail

import android.content.ClipData
import android.content.ClipboardManager
import com.ixtatia.bertha.android.app.data.directions.DirectionsService
import com.ixtatia.bertha.android.app.data.favorites.FavoritesService
import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationService
import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.data.location.LocationService
import com.ixtatia.bertha.android.app.data.location.LocationState
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailAction.StartedLoadingStation
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailAction.UpdateDirections
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailAction.UpdateIsFavorite
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailAction.UpdatePaymentEnabled
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailAction.UpdateStation
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailAction.UpdateStationsFetchError
import com.ixtatia.bertha.android.app.usecase.favorites.ToggleFavoriteStationUseCase
import com.ixtatia.bertha.android.app.usecase.payments.IsPaymentEnabledForStationUseCase
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.extensions.just
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Success
import io.reactivex.Observable
import java.util.UUID
import javax.inject.Inject

class FillingStationDetailInteractor @Inject constructor(
    private val fillingStationService: FillingStationService,
    internal val locationService: LocationService,
    internal val directionsService: DirectionsService,
    private val toggleFavoriteStationUseCase: ToggleFavoriteStationUseCase,
    private val favoritesService: FavoritesService,
    private val clipboardManager: ClipboardManager,
    private val isPaymentEnabledForStationUseCase: IsPaymentEnabledForStationUseCase
) {

    fun toggleFavorite(stationId: UUID): Observable<FillingStationDetailAction> =
        toggleFavoriteStationUseCase.execute(stationId).toObservable()

    /**
     * Every value favoritesService emits becomes its own UpdateIsFavorite action.
     */
    fun isFavorite(stationId: UUID): Observable<FillingStationDetailAction> =
        favoritesService.isFavorite(stationId)
            .map {
                UpdateIsFavorite(it)
            }

    fun loadInitialData(stationId: UUID): Observable<FillingStationDetailAction> {
        // shared so the station is fetched only once for all derived streams
        val station = fillingStationService.getSingle(stationId).toObservable().share()

        // Failures are filtered out here, so after a failed fetch no directions are requested and
        // payment stays at its initial false.
        val stationData: Observable<FillingStation> = station

            .ofType(Success::class.java)
            .map { success -> success.value as FillingStation }
        // Despite its name, this stream carries both outcomes: UpdateStation on success and
        // UpdateStationsFetchError on failure.
        val errorData: Observable<FillingStationDetailAction> = station
            .map { result ->
                when (result) {
                    is Success -> UpdateStation(result.value)
                    is Failure -> UpdateStationsFetchError
                }
            }
        // Merge passes actions on in arrival order, so directions and payment updates may arrive
        // before or after UpdateStation. StartedLoadingStation always comes first.
        return Observable.merge(
            errorData,
            getDirections(stationData),
            getPaymentEnabled(stationData)
        )
            .startWith(StartedLoadingStation)
    }

    /**
     * The clip is plain text holding the UUID string, labelled "Station ID", and it becomes the
     * primary clip.
     */
    fun copyStationIdToClipboard(station: FillingStation) {
        val clip = ClipData.newPlainText("Station ID", station.id.toString())
        clipboardManager.setPrimaryClip(clip)
    }

    /**
     * UpdatePaymentEnabled(false) goes out before any station arrives. Then one value follows for
     * each station, so an enabled station shows false first and then true.
     */
    private fun getPaymentEnabled(stations: Observable<FillingStation>): Observable<FillingStationDetailAction> {
       return  stations
            .map { isPaymentEnabledForStationUseCase.isEnabled(it) }
            .startWith(false)
            .map { UpdatePaymentEnabled(it) }
    }

    /**
     * For each station, non-Location states are skipped and only the first Location is used.
     * firstOrError makes the stream fail if locations completes without one. A failed directions
     * result produces no action, so the screen keeps whatever directions it already had.
     */
    private fun getDirections(stations: Observable<FillingStation>): Observable<FillingStationDetailAction> =
        stations
            .flatMap { station ->
                locationService.locations()
                    .ofType(LocationState.Location::class.java)
                    .firstOrError()
                    .flatMapObservable { locationState ->
                        directionsService.getDirections(
                            locationState.locationFix.location,
                            GeoLocation(station.lat, station.lng)
                        )
                            .flatMapObservable { result ->
                                when (result) {
                                    is Success -> UpdateDirections(result.value).just()
                                    is Failure -> Observable.empty<UpdateDirections>()
                                }
                            }
                    }
            }
}
