/*
 * Combines the latest station list, the optional preferred fuel type and the set of favorite ids
 * into a fresh collection of UI stations through the combineLatest brought in by ObservableX. The
 * result is rebuilt from the full station list each time the combined stream emits. Each station
 * is converted with the current time, the unwrapped preference, its favorite status and the
 * payments flag.
 */
package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.clock.Clock
import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.ui.explore.model.UiFillingStation
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.lib.extensions.ObservableX
import com.gojuno.koptional.Optional
import io.reactivex.Observable
import java.util.UUID

fun createUiFillingStations(clock: Clock,
                            featureFlagService: FeatureFlagService,
                            stationStates: Observable<Collection<FillingStation>>,
                            fuelTypePreferences: Observable<Optional<FuelType>>,
                            favoriteStationIds: Observable<Set<UUID>>
) : Observable<Collection<UiFillingStation>> {
    return with(ObservableX) {
        combineLatest(stationStates,
                fuelTypePreferences, favoriteStationIds,
                        { stations: Collection<FillingStation>,
                          fuelTypePreferencesOptional: Optional<FuelType>,
                          favoriteIds: Set<UUID> ->
                            val fuelTypePreference = fuelTypePreferencesOptional.toNullable()
                            // The clock and the payments flag are read once per station inside
                            // this map, so a flag change only shows up once one of the three
                            // sources emits again.
                            stations.map { UiFillingStation.fromFillingStation(
                                    clock.now(),
                                    it, fuelTypePreference,
                                    favoriteIds.contains(it.id),
                                    featureFlagService.enabled(Feature.payments))
                            }
                        })
    }
}
