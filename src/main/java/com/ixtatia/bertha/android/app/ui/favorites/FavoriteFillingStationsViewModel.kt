/*
 * Backs the favorite filling stations screen: an Init intention reads the saved favorite station
 * ids, fetches those stations and emits actions that the reducer turns into loading, empty, error
 * or list states. A single fetch result is shared by two streams. One shows the list at once
 * without distances. The other waits for a location fix and emits the same list again with
 * distances. Selecting a station only navigates to its detail screen.
 */
package com.ixtatia.bertha.android.app.ui.favorites

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.clock.Clock
import com.ixtatia.bertha.android.app.data.favorites.FavoritesService
import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationFetchError
import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationService
import com.ixtatia.bertha.android.app.data.location.GeoLocation
import com.ixtatia.bertha.android.app.data.location.LocationService
import com.ixtatia.bertha.android.app.data.location.LocationState
import com.ixtatia.bertha.android.app.data.profile.FuelTypePref
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.ixtatia.bertha.android.lib.result.ApiError
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Result
import com.ixtatia.bertha.android.lib.result.Success
import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

class FavoriteFillingStationsViewModel @Inject constructor(private val fillingStationService: FillingStationService,
                                                           private val favoritesService: FavoritesService,
                                                           @FuelTypePref
                                                           internal val fuelTypePreference: Preference<Optional<FuelType>>,
                                                           private val locationService: LocationService,
                                                           internal val clock: Clock,
                                                           internal val rootNavigator: RootNavigator
) : MviViewModel<FavoriteFillingStationsState, FavoriteFillingStationsIntention, FavoriteFillingStationsAction, Unit>() {

    /**
     * The screen shows Loading until the first action arrives from the Init intention.
     */
    override fun initialState(): FavoriteFillingStationsState.Loading = FavoriteFillingStationsState.Loading

    override val intentionHandler: (FavoriteFillingStationsIntention) -> Observable<out FavoriteFillingStationsAction> = handleIntentions { intentions ->
        when (intentions) {
            FavoriteFillingStationsIntention.Init -> getFavoriteFillingStations()
            is FavoriteFillingStationsIntention.FillingStationSelected -> Observable.create<FavoriteFillingStationsAction> {
                rootNavigator.navigateTo(RootScreen.FillingStationDetail(intentions.id))
            }
        }
    }

    /**
     * The previous state is ignored and each action replaces it whole. For example, the list with
     * distances overwrites the earlier list that had none.
     */
    override val stateReducer: (FavoriteFillingStationsState, FavoriteFillingStationsAction) -> FavoriteFillingStationsState = reduce { _, action ->
        when (action) {
            is FavoriteFillingStationsAction.ShowFillingStation -> FavoriteFillingStationsState.DisplayStations(action.stations)
            is FavoriteFillingStationsAction.ShowLoading -> FavoriteFillingStationsState.Loading
            FavoriteFillingStationsAction.ShowEmptyFavorites -> FavoriteFillingStationsState.DisplayEmptyFavorites
            is FavoriteFillingStationsAction.ShowError -> FavoriteFillingStationsState.DisplayError(
                action.errorTitleRes,
                action.errorRes,
                action.imageRes
            )
        }
    }

    /**
     * Actions arrive in order: ShowLoading, then the immediate list, empty or error action, then
     * possibly a second list with distances.
     */
    internal fun getFavoriteFillingStations(): Observable<FavoriteFillingStationsAction> {
        // Publish the service call because of sharing the result between two Observables
        // Autoconnect after the second subscription
        val fillingStationsResult = retrieveFavoriteStations()
            .publish()
            .autoConnect(2)

        val fillingStations = fillingStationsResult.map {
            when (it) {
                is Failure -> handleFavoritesRequestError(it)
                is Success -> handleFavoritesRequestSuccess(it)
            }
        }
        val updateDistance = retrieveFillingStationsWithDistance(fillingStationsResult)

        return Observable
            .merge(
                fillingStations,
                updateDistance)
            .startWith(FavoriteFillingStationsAction.ShowLoading)
    }

    private fun handleFavoritesRequestSuccess(it: Success<List<FillingStation>>) =
        when {
            // An empty result shows the empty state. The distance stream drops empty lists, so
            // this state is not overwritten.
            it.value.isEmpty() ->
                FavoriteFillingStationsAction.ShowEmptyFavorites
            else ->
                FavoriteFillingStationsAction.ShowFillingStation(toFavoriteFillingStation(it.value))
        }

    private fun handleFavoritesRequestError(it: Failure<ApiError<FillingStationFetchError>>) =
        when (it.error) {
            is ApiError.NetworkError -> {
                // Only network failures get a title and an offline image. Every other ApiError
                // falls through to the generic message.
                FavoriteFillingStationsAction.ShowError(
                    errorTitleRes = R.string.error_network_offline_phone,
                    errorRes = R.string.error_network_reconnect,
                    imageRes = R.drawable.ic_no_network)
            }
            else -> {
                // No title is passed here, so whatever default ShowError declares for
                // errorTitleRes applies.
                FavoriteFillingStationsAction.ShowError(
                    errorRes = R.string.error_unknown_error,
                    imageRes = R.drawable.ic_group_sad)
            }
        }


    private fun retrieveFillingStationsWithDistance(
        fillingStationsResult: Observable<Result<ApiError<FillingStationFetchError>, List<FillingStation>>>
    ): Observable<FavoriteFillingStationsAction> {
        // Only LocationState.Location values count, and only the first one. If locations()
        // completes without one, the Single fails instead.
        val lastKnownLocation = locationService.locations()
            .ofType<LocationState.Location>()
            .firstOrError()

        // Failure results emit nothing here, so an error state is never replaced by this stream.
        return fillingStationsResult
            .ofType<Success<List<FillingStation>>>()
            .flatMapIterable { it.value }
            .flatMapSingle { station ->
                lastKnownLocation.map {
                    // The distance runs from the location fix to the station's lat and lng.
                    val meters = it.locationFix.location.metersTo(GeoLocation(station.lat, station.lng))
                    station.createFavoriteFillingStation(
                        chargedFuelType = fuelTypePreference.get().toNullable(),
                        updateTimeInMillis = clock.now(),
                        distanceInMeters = meters
                    )
                }
            }
            .toList()
            .filter(List<UiFavoriteFillingStation>::isNotEmpty)
            .map<FavoriteFillingStationsAction> { FavoriteFillingStationsAction.ShowFillingStation(it.sortByPrice()) }
            .toObservable()
    }


    private fun retrieveFavoriteStations(): Observable<Result<ApiError<FillingStationFetchError>, List<FillingStation>>> {
        // Only the current id set is read, so later changes to favorites do not reload this
        // screen. No ids produce an empty Success without a network call.
        return favoritesService.favoriteStationIds().firstOrError().flatMap {
            val stationIds = it.toList()
            when {
                stationIds.isEmpty() -> Single.just(Success(emptyList<FillingStation>()))
                else -> fillingStationService.getStationsByIds(stationIds)
            }
        }.toObservable()
    }

    private fun toFavoriteFillingStation(
        stations: List<FillingStation>
    ): List<UiFavoriteFillingStation> {
        return stations
            .map {
                    // Distance stays null here because no location is awaited in this path. The
                    // distance stream supplies it later.
                    station ->
                station.createFavoriteFillingStation(
                    chargedFuelType = fuelTypePreference.get().toNullable(),
                    updateTimeInMillis = clock.now(),
                    distanceInMeters = null
                )
            }
            .sortByPrice()

    }

    /**
     * Stations are sorted by price value, then by name. compareBy puts null values first, so
     * stations without a price lead. For example, (1.5, "B"), (no price, "C") and (1.5, "A") sort
     * to C, A, B.
     */
    private fun List<UiFavoriteFillingStation>.sortByPrice(): List<UiFavoriteFillingStation> = sortedWith(
        compareBy(
            { it.price?.price?.value },
            { it.name }
        )
    )
}
