/*
 * Supplies ToggleFavoriteStationUseCase objects that combine a FavoritesService with the favorite
 * and unfavorite use cases. Those two can come from FavoriteStationUseCase_Factory and
 * UnfavoriteStationUseCase_Factory, which both implement Factory and so can serve as the providers
 * here. Every get() resolves all three providers and returns a new use case, and newInstance wires
 * already resolved objects directly.
 */
package com.ixtatia.bertha.android.app.usecase.favorites;

import com.ixtatia.bertha.android.app.data.favorites.FavoritesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToggleFavoriteStationUseCase_Factory implements Factory<ToggleFavoriteStationUseCase> {
  private final Provider<FavoritesService> favoritesServiceProvider;

  /**
   * The favorite and unfavorite use cases arrive through providers rather than as instances. Each
   * toggle use case built by get() therefore gets whatever instances those providers hand out at
   * that moment.
   */
  private final Provider<FavoriteStationUseCase> favoriteStationUseCaseProvider;

  private final Provider<UnfavoriteStationUseCase> unfavoriteStationUseCaseProvider;

  public ToggleFavoriteStationUseCase_Factory(
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<FavoriteStationUseCase> favoriteStationUseCaseProvider,
      Provider<UnfavoriteStationUseCase> unfavoriteStationUseCaseProvider) {
    this.favoritesServiceProvider = favoritesServiceProvider;
    this.favoriteStationUseCaseProvider = favoriteStationUseCaseProvider;
    this.unfavoriteStationUseCaseProvider = unfavoriteStationUseCaseProvider;
  }

  @Override
  public ToggleFavoriteStationUseCase get() {
    return new ToggleFavoriteStationUseCase(favoritesServiceProvider.get(), favoriteStationUseCaseProvider.get(), unfavoriteStationUseCaseProvider.get());
  }

  public static ToggleFavoriteStationUseCase_Factory create(
      Provider<FavoritesService> favoritesServiceProvider,
      Provider<FavoriteStationUseCase> favoriteStationUseCaseProvider,
      Provider<UnfavoriteStationUseCase> unfavoriteStationUseCaseProvider) {
    return new ToggleFavoriteStationUseCase_Factory(favoritesServiceProvider, favoriteStationUseCaseProvider, unfavoriteStationUseCaseProvider);
  }

  public static ToggleFavoriteStationUseCase newInstance(FavoritesService favoritesService,
      FavoriteStationUseCase favoriteStationUseCase,
      UnfavoriteStationUseCase unfavoriteStationUseCase) {
    return new ToggleFavoriteStationUseCase(favoritesService, favoriteStationUseCase, unfavoriteStationUseCase);
  }
}
