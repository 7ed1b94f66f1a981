/*
 * Turns a stream of map viewports into explore actions. Loaded stations are filtered, then built
 * into display stations and sent as one action type, and a flag that loading is taking a while is
 * sent as another. The loader's state stream feeds both the station path and the loading path.
 * Favorite ids feed both filtering and display building.
 */
package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.clock.Clock
import com.ixtatia.bertha.android.app.data.favorites.FavoritesService
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.data.filtering.FilterConfigService
import com.ixtatia.bertha.android.app.data.location.GeoRect
import com.ixtatia.bertha.android.app.data.profile.FuelTypePref
import com.ixtatia.bertha.android.app.ui.explore.filtering.StationFilter
import com.ixtatia.bertha.android.app.ui.explore.stationloader.StationLoader
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.Optional
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The single public method builds a fresh pipeline on each call and holds no state between calls.
 */
class RealStationStateEmitter @Inject constructor(
        private val clock: Clock,
        private val stationLoader: StationLoader,
        private val favoritesService: FavoritesService,
        private val filterConfigService: FilterConfigService,
        private val stationFilter: StationFilter,
        private val featureFlagService: FeatureFlagService,
        @FuelTypePref
        private val fuelTypePref: Preference<Optional<FuelType>>
) : StationStateEmitter {

    override fun stationsState(viewports: Observable<GeoRect>): Observable<out ExploreAction> {

        // Both the station branch and the loading branch below subscribe to this stream.
        val states = stationLoader.states(viewports)
        val favoriteIds = favoritesService.favoriteStationIds()

        val filledStations = states
                .map { it.stations }
                .let {
                    stationFilter.applyFilters(
                            fillingStations = it,
                            filterConfigs = filterConfigService.filterConfigs,
                            favoriteStationIds = favoriteIds
                    )
                }
                .let {
                    // The fuel-type preference is passed as a stream rather than a snapshot value.
                    createUiFillingStations(
                            clock,
                            featureFlagService,
                            stationStates = it,
                            fuelTypePreferences = fuelTypePref.asObservable(),
                            favoriteStationIds = favoriteIds
                    )
                }

        // The type argument widens both branches to ExploreAction so they can merge, and either
        // branch can emit without waiting for the other.
        return filledStations.map<ExploreAction> { ExploreAction.UpdateFillingStations(it) }.mergeWith(
                showIsLoading(
                        mapMoved = viewports.map { Unit },
                        isLoading = states.map { it.isLoading }
                ).map {
                    ExploreAction.UpdateLoadingIsTakingAWhile(it)
                }
        )
    }
}
