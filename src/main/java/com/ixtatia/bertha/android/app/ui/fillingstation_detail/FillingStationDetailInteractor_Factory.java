/*
 * Builds FillingStationDetailInteractor instances from seven collaborators: services for filling
 * stations, location, directions and favorites, two use cases, and the Android ClipboardManager.
 * The constructor only stores providers. get() resolves all seven in constructor order and passes
 * them to the interactor, and newInstance does the same with values already in hand. Building the
 * factory itself never touches the dependencies.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail;

import android.content.ClipboardManager;

import com.ixtatia.bertha.android.app.data.directions.DirectionsService;
import com.ixtatia.bertha.android.app.data.favorites.FavoritesService;
import com.ixtatia.bertha.android.app.data.fillingstations.FillingStationService;
import com.ixtatia.bertha.android.app.data.location.LocationService;
import com.ixtatia.bertha.android.app.usecase.favorites.ToggleFavoriteStationUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.IsPaymentEnabledForStationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Its output is what the interactor provider of FillingStationDetailViewModel_Factory can hand
 * out, since a Factory is a Provider.
 */
public final class FillingStationDetailInteractor_Factory implements Factory<FillingStationDetailInteractor> {
  private final Provider<FillingStationService> fillingStationServiceProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<DirectionsService> directionsServiceProvider;

  private final Provider<ToggleFavoriteStationUseCase> toggleFavoriteStationUseCaseProvider;

  private final Provider<FavoritesService> favoritesServiceProvider;

  /**
   * The one framework type among the dependencies. The interactor receives the Android
   * ClipboardManager exactly as this provider hands it out.
   */
  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<IsPaymentEnabledForStationUseCase> isPaymentEnabledForStationUseCaseProvider;

  public FillingStationDetailInteractor_Factory(
      Provider<FillingStationService> fillingStationServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<DirectionsService> directionsServiceProvider,
      Provider<ToggleFavoriteStationUseCase> toggleFavoriteStationUseCaseProvider,
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<IsPaymentEnabledForStationUseCase> isPaymentEnabledForStationUseCaseProvider) {
    // Plain assignment. A null provider is stored as is and fails only when get() calls it.
    this.fillingStationServiceProvider = fillingStationServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.directionsServiceProvider = directionsServiceProvider;
    this.toggleFavoriteStationUseCaseProvider = toggleFavoriteStationUseCaseProvider;
    this.favoritesServiceProvider = favoritesServiceProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.isPaymentEnabledForStationUseCaseProvider = isPaymentEnabledForStationUseCaseProvider;
  }

  @Override
  public FillingStationDetailInteractor get() {
    // Seven get() calls run left to right before the constructor. If any provider throws, no
    // interactor is built and the exception reaches the caller.
    return new FillingStationDetailInteractor(fillingStationServiceProvider.get(), locationServiceProvider.get(), directionsServiceProvider.get(), toggleFavoriteStationUseCaseProvider.get(), favoritesServiceProvider.get(), clipboardManagerProvider.get(), isPaymentEnabledForStationUseCaseProvider.get());
  }

  public static FillingStationDetailInteractor_Factory create(
      Provider<FillingStationService> fillingStationServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<DirectionsService> directionsServiceProvider,
      Provider<ToggleFavoriteStationUseCase> toggleFavoriteStationUseCaseProvider,
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<IsPaymentEnabledForStationUseCase> isPaymentEnabledForStationUseCaseProvider) {
    return new FillingStationDetailInteractor_Factory(fillingStationServiceProvider, locationServiceProvider, directionsServiceProvider, toggleFavoriteStationUseCaseProvider, favoritesServiceProvider, clipboardManagerProvider, isPaymentEnabledForStationUseCaseProvider);
  }

  /**
   * Parameter order must match the interactor constructor. A change there means changing the
   * fields, both constructors, get() and this method together.
   */
  public static FillingStationDetailInteractor newInstance(
      FillingStationService fillingStationService, LocationService locationService,
      DirectionsService directionsService,
      ToggleFavoriteStationUseCase toggleFavoriteStationUseCase,
      FavoritesService favoritesService, ClipboardManager clipboardManager,
      IsPaymentEnabledForStationUseCase isPaymentEnabledForStationUseCase) {
    return new FillingStationDetailInteractor(fillingStationService, locationService, directionsService, toggleFavoriteStationUseCase, favoritesService, clipboardManager, isPaymentEnabledForStationUseCase);
  }
}
