/*
 * Supplies FavoritesService instances by pulling a FavoritesDao and an Optional scheduler from
 * their providers each time get is called, building a new service per call. The static create and
 * newInstance helpers build the factory from providers or build the service from values already
 * resolved.
 */
package com.ixtatia.bertha.android.app.data.favorites;

import com.gojuno.koptional.Optional;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FavoritesService_Factory implements Factory<FavoritesService> {
  private final Provider<FavoritesDao> favoritesDaoProvider;

  /**
   * Wrapped in Optional, so the binding may supply no scheduler at all.
   */
  private final Provider<Optional<? extends Scheduler>> dbSchedulerProvider;

  public FavoritesService_Factory(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<Optional<? extends Scheduler>> dbSchedulerProvider) {
    this.favoritesDaoProvider = favoritesDaoProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  @Override
  public FavoritesService get() {
    return new FavoritesService(favoritesDaoProvider.get(), dbSchedulerProvider.get());
  }

  public static FavoritesService_Factory create(Provider<FavoritesDao> favoritesDaoProvider,
      Provider<Optional<? extends Scheduler>> dbSchedulerProvider) {
    return new FavoritesService_Factory(favoritesDaoProvider, dbSchedulerProvider);
  }

  public static FavoritesService newInstance(FavoritesDao favoritesDao,
      Optional<? extends Scheduler> dbScheduler) {
    return new FavoritesService(favoritesDao, dbScheduler);
  }
}
