/*
 * Supplies ActiveUsersMetricsDao: each get() resolves AppDatabase from dbProvider, then passes it
 * to the module's provideMetricsActiveUserDao(), and a null result raises NullPointerException
 * with the fixed message.
 */
package com.ixtatia.bertha.android.app.data.db;

import com.ixtatia.bertha.android.app.data.tracking.ActiveUsersMetricsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseModule_ProvideMetricsActiveUserDaoFactory implements Factory<ActiveUsersMetricsDao> {
  private final AppDatabaseModule module;

  /**
   * Kept as a Provider rather than an AppDatabase so the database is only obtained when get()
   * runs, not when the factory is constructed.
   */
  private final Provider<AppDatabase> dbProvider;

  public AppDatabaseModule_ProvideMetricsActiveUserDaoFactory(AppDatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ActiveUsersMetricsDao get() {
    return provideMetricsActiveUserDao(module, dbProvider.get());
  }

  public static AppDatabaseModule_ProvideMetricsActiveUserDaoFactory create(AppDatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new AppDatabaseModule_ProvideMetricsActiveUserDaoFactory(module, dbProvider);
  }

  public static ActiveUsersMetricsDao provideMetricsActiveUserDao(AppDatabaseModule instance,
      AppDatabase db) {
    return Preconditions.checkNotNull(instance.provideMetricsActiveUserDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
