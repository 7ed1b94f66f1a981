/*
 * Supplies FavoriteStationUseCase objects that each receive one FavoritesService. The provider is
 * kept from construction and resolved on every get() call, while newInstance takes the service
 * directly.
 */
package com.ixtatia.bertha.android.app.usecase.favorites;

import com.ixtatia.bertha.android.app.data.favorites.FavoritesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteStationUseCase_Factory implements Factory<FavoriteStationUseCase> {
  private final Provider<FavoritesService> favoritesServiceProvider;

  public FavoriteStationUseCase_Factory(Provider<FavoritesService> favoritesServiceProvider) {
    this.favoritesServiceProvider = favoritesServiceProvider;
  }

  /**
   * Makes one lookup and one new use case per call. If the provider returns null, that null is
   * passed on, since nothing here checks it.
   */
  @Override
  public FavoriteStationUseCase get() {
    return new FavoriteStationUseCase(favoritesServiceProvider.get());
  }

  public static FavoriteStationUseCase_Factory create(
      Provider<FavoritesService> favoritesServiceProvider) {
    return new FavoriteStationUseCase_Factory(favoritesServiceProvider);
  }

  public static FavoriteStationUseCase newInstance(FavoritesService favoritesService) {
    return new FavoriteStationUseCase(favoritesService);
  }
}
