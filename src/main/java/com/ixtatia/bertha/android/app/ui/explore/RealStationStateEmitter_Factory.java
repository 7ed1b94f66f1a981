/*
 * Constructs RealStationStateEmitter objects for Dagger from seven providers: a clock, a station
 * loader, favorites, filter configuration, a station filter, feature flags and a preference for an
 * optional fuel type. get takes one value from each provider on every call and passes them to the
 * constructor in the declared order. create stores the providers, and newInstance builds directly
 * from values. Nothing is cached, so any sharing is left to the binding that uses this factory.
 */
package com.ixtatia.bertha.android.app.ui.explore;

import com.ixtatia.bertha.android.app.data.clock.Clock;
import com.ixtatia.bertha.android.app.data.favorites.FavoritesService;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.data.filtering.FilterConfigService;
import com.ixtatia.bertha.android.app.ui.explore.filtering.StationFilter;
import com.ixtatia.bertha.android.app.ui.explore.stationloader.StationLoader;
import com.ixtatia.bertha.android.lib.api.model.FuelType;
import com.f2prateek.rx.preferences2.Preference;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealStationStateEmitter_Factory implements
    Factory<RealStationStateEmitter> {
  /**
   * Supplies a Clock object instead of the emitter reading system time itself, so its notion of
   * now comes from whatever the graph binds.
   */
  private final Provider<Clock> clockProvider;

  private final Provider<StationLoader> stationLoaderProvider;

  private final Provider<FavoritesService> favoritesServiceProvider;

  private final Provider<FilterConfigService> filterConfigServiceProvider;

  private final Provider<StationFilter> stationFilterProvider;

  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  /**
   * The preference wraps an Optional, so the stored fuel type can be empty while the Preference
   * object itself is still passed in.
   */
  private final Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider;

  public RealStationStateEmitter_Factory(
      Provider<Clock> clockProvider,
      Provider<StationLoader> stationLoaderProvider,
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<FilterConfigService> filterConfigServiceProvider,
      Provider<StationFilter> stationFilterProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider) {
    this.clockProvider = clockProvider;
    this.stationLoaderProvider = stationLoaderProvider;
    this.favoritesServiceProvider = favoritesServiceProvider;
    this.filterConfigServiceProvider = filterConfigServiceProvider;
    this.stationFilterProvider = stationFilterProvider;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
    this.fuelTypePrefProvider = fuelTypePrefProvider;
  }

  @Override
  public RealStationStateEmitter get() {
    // Providers are called left to right, and the argument list must keep the same order and types
    // as the RealStationStateEmitter constructor, which newInstance mirrors.
    return new RealStationStateEmitter(
        clockProvider.get(), stationLoaderProvider.get(), favoritesServiceProvider.get(), filterConfigServiceProvider.get(), stationFilterProvider.get(), featureFlagServiceProvider.get(), fuelTypePrefProvider.get());
  }

  public static RealStationStateEmitter_Factory create(
      Provider<Clock> clockProvider,
      Provider<StationLoader> stationLoaderProvider,
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<FilterConfigService> filterConfigServiceProvider,
      Provider<StationFilter> stationFilterProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider) {
    return new RealStationStateEmitter_Factory(clockProvider, stationLoaderProvider, favoritesServiceProvider, filterConfigServiceProvider, stationFilterProvider, featureFlagServiceProvider, fuelTypePrefProvider);
  }

  /**
   * Takes the same seven dependencies as plain values and passes them straight to the constructor,
   * with no provider lookups.
   */
  public static RealStationStateEmitter newInstance(Clock clock, StationLoader stationLoader,
      FavoritesService favoritesService, FilterConfigService filterConfigService,
      StationFilter stationFilter, FeatureFlagService featureFlagService,
      Preference<Optional<FuelType>> fuelTypePref) {
    return new RealStationStateEmitter(clock, stationLoader, favoritesService, filterConfigService, stationFilter, featureFlagService, fuelTypePref);
  }
}
