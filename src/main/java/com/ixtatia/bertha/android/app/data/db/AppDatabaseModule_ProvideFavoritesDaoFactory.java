/*
 * Supplies FavoritesDao by fetching the AppDatabase from its provider on each get() and handing it
 * to the module's provideFavoritesDao(), which must return non-null. The database is resolved
 * first, so building this DAO also runs whatever the database provider does to build or reuse the
 * database.
 */
package com.ixtatia.bertha.android.app.data.db;

import com.ixtatia.bertha.android.app.data.favorites.FavoritesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseModule_ProvideFavoritesDaoFactory implements Factory<FavoritesDao> {
  private final AppDatabaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public AppDatabaseModule_ProvideFavoritesDaoFactory(AppDatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public FavoritesDao get() {
    return provideFavoritesDao(module, dbProvider.get());
  }

  public static AppDatabaseModule_ProvideFavoritesDaoFactory create(AppDatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new AppDatabaseModule_ProvideFavoritesDaoFactory(module, dbProvider);
  }

  /**
   * Callers that already hold a database can call this static method directly, skipping the
   * provider lookup.
   */
  public static FavoritesDao provideFavoritesDao(AppDatabaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNull(instance.provideFavoritesDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
