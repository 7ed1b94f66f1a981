/*
 * Supplies an Optional wrapper around an RxJava Scheduler for database work, taken from
 * AppDatabaseModule.provideDbScheduler() and checked for null on every get().
 */
package com.ixtatia.bertha.android.app.data.db;

import com.gojuno.koptional.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppDatabaseModule_ProvideDbSchedulerFactory implements Factory<Optional<? extends Scheduler>> {
  private final AppDatabaseModule module;

  public AppDatabaseModule_ProvideDbSchedulerFactory(AppDatabaseModule module) {
    this.module = module;
  }

  @Override
  public Optional<? extends Scheduler> get() {
    return provideDbScheduler(module);
  }

  public static AppDatabaseModule_ProvideDbSchedulerFactory create(AppDatabaseModule module) {
    return new AppDatabaseModule_ProvideDbSchedulerFactory(module);
  }

  /**
   * Only the Optional itself must be non-null; an empty Optional passes the check, so callers must
   * still handle the case with no scheduler.
   */
  public static Optional<? extends Scheduler> provideDbScheduler(AppDatabaseModule instance) {
    return Preconditions.checkNotNull(instance.provideDbScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
