/*
 * Supplies a FeatureFlagSyncWorker.Scheduler from the static, dependency-free
 * FeatureFlagsModule.provideFeatureFlagSyncSchedulerRunner, and a null result is rejected with a
 * NullPointerException.
 */
package com.ixtatia.bertha.android.app.data.featureflags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureFlagsModule_ProvideFeatureFlagSyncSchedulerRunnerFactory implements Factory<FeatureFlagSyncWorker.Scheduler> {
  /**
   * The factory has no fields, so one shared instance serves every create call. get still calls
   * the module method each time, so the factory does not cache the Scheduler.
   */
  private static final FeatureFlagsModule_ProvideFeatureFlagSyncSchedulerRunnerFactory INSTANCE = new FeatureFlagsModule_ProvideFeatureFlagSyncSchedulerRunnerFactory();

  @Override
  public FeatureFlagSyncWorker.Scheduler get() {
    return provideFeatureFlagSyncSchedulerRunner();
  }

  public static FeatureFlagsModule_ProvideFeatureFlagSyncSchedulerRunnerFactory create() {
    return INSTANCE;
  }

  public static FeatureFlagSyncWorker.Scheduler provideFeatureFlagSyncSchedulerRunner() {
    return Preconditions.checkNotNull(FeatureFlagsModule.provideFeatureFlagSyncSchedulerRunner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
