/*
 * Supplies UnfavoriteStationUseCase objects built from a FavoritesService and a
 * FilterConfigService. The constructor and create store both providers. get() resolves them in
 * that order on each call and returns a new use case, and newInstance takes both services
 * directly.
 */
package com.ixtatia.bertha.android.app.usecase.favorites;

import com.ixtatia.bertha.android.app.data.favorites.FavoritesService;
import com.ixtatia.bertha.android.app.data.filtering.FilterConfigService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnfavoriteStationUseCase_Factory implements Factory<UnfavoriteStationUseCase> {
  private final Provider<FavoritesService> favoritesServiceProvider;

  private final Provider<FilterConfigService> filterConfigServiceProvider;

  public UnfavoriteStationUseCase_Factory(Provider<FavoritesService> favoritesServiceProvider,
      Provider<FilterConfigService> filterConfigServiceProvider) {
    this.favoritesServiceProvider = favoritesServiceProvider;
    this.filterConfigServiceProvider = filterConfigServiceProvider;
  }

  /**
   * Each call does two lookups and builds a separate use case. Any exception from either provider
   * reaches the caller unchanged.
   */
  @Override
  public UnfavoriteStationUseCase get() {
    return new UnfavoriteStationUseCase(favoritesServiceProvider.get(), filterConfigServiceProvider.get());
  }

  public static UnfavoriteStationUseCase_Factory create(
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<FilterConfigService> filterConfigServiceProvider) {
    return new UnfavoriteStationUseCase_Factory(favoritesServiceProvider, filterConfigServiceProvider);
  }

  /**
   * Argument order matches get() and the use case constructor. Because the two services have
   * different types, swapping them is caught at compile time.
   */
  public static UnfavoriteStationUseCase newInstance(FavoritesService favoritesService,
      FilterConfigService filterConfigService) {
    return new UnfavoriteStationUseCase(favoritesService, filterConfigService);
  }
}
