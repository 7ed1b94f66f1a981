/*
 * Supplies UpdateFilterConfigUseCase objects through Dagger's Factory interface, holding a
 * FavoritesService provider and a FilterConfigService provider. get() resolves both providers and
 * constructs the use case. create builds the factory from providers, and newInstance skips the
 * providers when the services are already at hand.
 */
package com.ixtatia.bertha.android.app.usecase.filtering;

import com.ixtatia.bertha.android.app.data.favorites.FavoritesService;
import com.ixtatia.bertha.android.app.data.filtering.FilterConfigService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateFilterConfigUseCase_Factory implements Factory<UpdateFilterConfigUseCase> {
  private final Provider<FavoritesService> favoritesServiceProvider;

  private final Provider<FilterConfigService> filterConfigServiceProvider;

  public UpdateFilterConfigUseCase_Factory(
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<FilterConfigService> filterConfigServiceProvider) {
    this.favoritesServiceProvider = favoritesServiceProvider;
    this.filterConfigServiceProvider = filterConfigServiceProvider;
  }

  @Override
  public UpdateFilterConfigUseCase get() {
    // Favorites service comes first and filter config service second, matching the constructor's
    // parameter order. Each call makes a new use case, and nothing is cached between calls.
    return new UpdateFilterConfigUseCase(favoritesServiceProvider.get(), filterConfigServiceProvider.get());
  }

  public static UpdateFilterConfigUseCase_Factory create(
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<FilterConfigService> filterConfigServiceProvider) {
    return new UpdateFilterConfigUseCase_Factory(favoritesServiceProvider, filterConfigServiceProvider);
  }

  public static UpdateFilterConfigUseCase newInstance(FavoritesService favoritesService,
      FilterConfigService filterConfigService) {
    return new UpdateFilterConfigUseCase(favoritesService, filterConfigService);
  }
}
