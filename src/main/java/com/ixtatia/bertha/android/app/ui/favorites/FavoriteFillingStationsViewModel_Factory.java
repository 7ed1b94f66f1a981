/*
 * Builds FavoriteFillingStationsViewModel instances from six dependencies. The constructor only
 * stores providers, and nothing is resolved until get(), which asks each provider in turn and
 * passes the results by position to the view model constructor. create wraps the providers in a
 * factory. newInstance skips providers and takes ready values, so both paths end in the same
 * constructor call.
 */
package com.ixtatia.bertha.android.app.ui.favorites;

import com.ixtatia.bertha.android.app.data.clock.Clock;
import com.ixtatia.bertha.android.app.data.favorites.FavoritesService;
import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationService;
import com.ixtatia.bertha.android.app.data.location.LocationService;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.lib.api.model.FuelType;
import com.f2prateek.rx.preferences2.Preference;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory, which extends Provider. An instance can therefore go anywhere a
 * Provider<FavoriteFillingStationsViewModel> is wanted, such as the view model provider of
 * FavoriteFillingStationsController_MembersInjector.
 */
public final class FavoriteFillingStationsViewModel_Factory implements Factory<FavoriteFillingStationsViewModel> {
  private final Provider<FillingStationService> fillingStationServiceProvider;

  private final Provider<FavoritesService> favoritesServiceProvider;

  /**
   * Supplies the stored preference object itself, whose value is an Optional fuel type. The view
   * model gets the preference rather than a chosen fuel type, and may find its value empty.
   */
  private final Provider<Preference<Optional<FuelType>>> fuelTypePreferenceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<RootNavigator> rootNavigatorProvider;

  public FavoriteFillingStationsViewModel_Factory(
      Provider<FillingStationService> fillingStationServiceProvider,
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<Preference<Optional<FuelType>>> fuelTypePreferenceProvider,
      Provider<LocationService> locationServiceProvider, Provider<Clock> clockProvider,
      Provider<RootNavigator> rootNavigatorProvider) {
    this.fillingStationServiceProvider = fillingStationServiceProvider;
    this.favoritesServiceProvider = favoritesServiceProvider;
    this.fuelTypePreferenceProvider = fuelTypePreferenceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.clockProvider = clockProvider;
    this.rootNavigatorProvider = rootNavigatorProvider;
  }

  @Override
  public FavoriteFillingStationsViewModel get() {
    // Every call uses the new operator, so each get() returns a distinct view model. The six
    // provider calls run left to right, in constructor parameter order.
    return new FavoriteFillingStationsViewModel(fillingStationServiceProvider.get(), favoritesServiceProvider.get(), fuelTypePreferenceProvider.get(), locationServiceProvider.get(), clockProvider.get(), rootNavigatorProvider.get());
  }

  public static FavoriteFillingStationsViewModel_Factory create(
      Provider<FillingStationService> fillingStationServiceProvider,
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<Preference<Optional<FuelType>>> fuelTypePreferenceProvider,
      Provider<LocationService> locationServiceProvider, Provider<Clock> clockProvider,
      Provider<RootNavigator> rootNavigatorProvider) {
    return new FavoriteFillingStationsViewModel_Factory(fillingStationServiceProvider, favoritesServiceProvider, fuelTypePreferenceProvider, locationServiceProvider, clockProvider, rootNavigatorProvider);
  }

  /**
   * Takes values in exactly the constructor's parameter order. Adding or reordering a view model
   * constructor parameter means changing this method, get(), create and the field list together.
   */
  public static FavoriteFillingStationsViewModel newInstance(
      FillingStationService fillingStationService, FavoritesService favoritesService,
      Preference<Optional<FuelType>> fuelTypePreference, LocationService locationService,
      Clock clock, RootNavigator rootNavigator) {
    return new FavoriteFillingStationsViewModel(fillingStationService, favoritesService, fuelTypePreference, locationService, clock, rootNavigator);
  }
}
