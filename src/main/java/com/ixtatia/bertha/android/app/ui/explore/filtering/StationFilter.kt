/*
 * Narrows a stream of filling-station lists by the latest filter settings and favorite station
 * ids. applyFilters joins three observables with combineLatest, so nothing is emitted until each
 * source has emitted once, and after that any new value from any source re-runs filter on the
 * latest triple. filter keeps a station only if it passes all four checks, and an absent config
 * lets the list through unchanged.
 */
package com.ixtatia.bertha.android.app.ui.explore.filtering

import com.ixtatia.bertha.android.app.data.clock.Clock
import com.ixtatia.bertha.android.app.data.filtering.FilterConfig
import com.ixtatia.bertha.android.app.usecase.payments.IsPaymentEnabledForStationUseCase
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.gojuno.koptional.Optional

import io.reactivex.Observable
import io.reactivex.functions.Function3

import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

class StationFilter @Inject constructor(
        private val isPaymentEnabledForStationUseCase: IsPaymentEnabledForStationUseCase,
        private val clock: Clock) {

    /**
     * One snapshot of the latest value from each source, built by combineLatest and read by map.
     */
    private class CombinedInformation(
            val filterConfig: Optional<FilterConfig>, val favoriteStationIds: Set<UUID>,
            val stations: Collection<FillingStation>)

    private fun filter(stations: Collection<FillingStation>, filterConfig: FilterConfig?, favoriteStationIds: Set<UUID>): Collection<FillingStation> {
        /**
         * With no config there is no filtering, and the input collection itself is returned rather
         * than a copy.
         */
        if (filterConfig == null) return stations

        val filteredStations = ArrayList<FillingStation>()

        for (fillingStation in stations) {
            // An empty brand set means every brand is allowed.
            val passesBrandFilter = filterConfig.brands.isEmpty() || filterConfig.brands.contains(fillingStation.brand)
            val passesFavoritesFilter = !filterConfig.onlyFavorited || favoriteStationIds.contains(fillingStation.id)
            // Only a definite false drops the station, so a null open state is kept; the clock is
            // read again for each station.
            val passesOpeningFilter = !filterConfig.onlyOpen || fillingStation.isOpenAt(clock.now()) != false
            val passesPaymentFilter = !filterConfig.onlyBerthaPay || isPaymentEnabledForStationUseCase.isEnabled(fillingStation)

            if (passesBrandFilter && passesFavoritesFilter && passesOpeningFilter && passesPaymentFilter) {
                filteredStations.add(fillingStation)
            }
        }

        return filteredStations
    }

    fun applyFilters(fillingStations: Observable<out Collection<FillingStation>>,
                     filterConfigs: Observable<Optional<FilterConfig>>,
                     favoriteStationIds: Observable<Set<UUID>>): Observable<Collection<FillingStation>> =
            Observable.combineLatest(
                filterConfigs,
                favoriteStationIds,
                fillingStations,
                Function3(::CombinedInformation))
                .map {
                    // toNullable turns an empty Optional into null, which filter treats as no
                    // filtering.
                    filter(it.stations, it.filterConfig.toNullable(), it.favoriteStationIds)
                }
}
