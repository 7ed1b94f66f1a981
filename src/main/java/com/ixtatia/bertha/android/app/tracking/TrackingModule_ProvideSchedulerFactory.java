/*
 * Provides the SyncActiveUsersMetricsWorker.Scheduler that TrackingModule.provideScheduler builds,
 * using nothing but the module itself. get() delegates to the static provideScheduler, which
 * throws a NullPointerException if the module returns null.
 */
package com.ixtatia.bertha.android.app.tracking;

import com.ixtatia.bertha.android.lib.metricsservice.data.SyncActiveUsersMetricsWorker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingModule_ProvideSchedulerFactory implements Factory<SyncActiveUsersMetricsWorker.Scheduler> {
  private final TrackingModule module;

  public TrackingModule_ProvideSchedulerFactory(TrackingModule module) {
    this.module = module;
  }

  @Override
  public SyncActiveUsersMetricsWorker.Scheduler get() {
    return provideScheduler(module);
  }

  public static TrackingModule_ProvideSchedulerFactory create(TrackingModule module) {
    return new TrackingModule_ProvideSchedulerFactory(module);
  }

  /**
   * This class caches nothing, so the module is asked again on every invocation.
   */
  public static SyncActiveUsersMetricsWorker.Scheduler provideScheduler(TrackingModule instance) {
    return Preconditions.checkNotNull(instance.provideScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
