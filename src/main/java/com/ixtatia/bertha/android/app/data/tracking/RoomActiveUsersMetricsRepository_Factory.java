/*
 * Creates RoomActiveUsersMetricsRepository objects for the dependency graph from two providers:
 * one for the metrics DAO and one for an optional Scheduler. get pulls a value from each provider
 * on every call and hands both to newInstance, so whether the DAO or scheduler is shared depends
 * on how those providers are scoped. create and newInstance let callers build the factory, or the
 * repository directly, without going through get.
 */
package com.ixtatia.bertha.android.app.data.tracking;

import com.gojuno.koptional.Optional;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RoomActiveUsersMetricsRepository_Factory implements Factory<RoomActiveUsersMetricsRepository> {
  private final Provider<ActiveUsersMetricsDao> metricsDaoProvider;

  /**
   * The Optional wrapper lets the graph supply either a Scheduler of any subtype or an empty
   * value; the repository decides how to handle the empty case.
   */
  private final Provider<Optional<? extends Scheduler>> dbSchedulerProvider;

  public RoomActiveUsersMetricsRepository_Factory(Provider<ActiveUsersMetricsDao> metricsDaoProvider,
      Provider<Optional<? extends Scheduler>> dbSchedulerProvider) {
    this.metricsDaoProvider = metricsDaoProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  @Override
  public RoomActiveUsersMetricsRepository get() {
    return newInstance(metricsDaoProvider.get(), dbSchedulerProvider.get());
  }

  public static RoomActiveUsersMetricsRepository_Factory create(Provider<ActiveUsersMetricsDao> metricsDaoProvider,
      Provider<Optional<? extends Scheduler>> dbSchedulerProvider) {
    return new RoomActiveUsersMetricsRepository_Factory(metricsDaoProvider, dbSchedulerProvider);
  }

  public static RoomActiveUsersMetricsRepository newInstance(ActiveUsersMetricsDao metricsDao,
      Optional<? extends Scheduler> dbScheduler) {
    return new RoomActiveUsersMetricsRepository(metricsDao, dbScheduler);
  }
}
