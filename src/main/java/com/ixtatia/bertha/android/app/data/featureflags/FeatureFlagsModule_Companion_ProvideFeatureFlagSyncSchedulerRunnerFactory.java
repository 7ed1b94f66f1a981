/*
 * Supplies a FeatureFlagSyncWorker.Scheduler from the Companion's
 * provideFeatureFlagSyncSchedulerRunner, which takes no dependencies, so the Companion is the only
 * state held. Every get call delegates again, and a null result raises a NullPointerException with
 * Dagger's non-@Nullable message.
 */
package com.ixtatia.bertha.android.app.data.featureflags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureFlagsModule_Companion_ProvideFeatureFlagSyncSchedulerRunnerFactory implements Factory<FeatureFlagSyncWorker.Scheduler> {
  /**
   * The Companion on which every get call invokes the runner method.
   */
  private final FeatureFlagsModule.Companion module;

  public FeatureFlagsModule_Companion_ProvideFeatureFlagSyncSchedulerRunnerFactory(
      FeatureFlagsModule.Companion module) {
    this.module = module;
  }

  @Override
  public FeatureFlagSyncWorker.Scheduler get() {
    return provideFeatureFlagSyncSchedulerRunner(module);
  }

  public static FeatureFlagsModule_Companion_ProvideFeatureFlagSyncSchedulerRunnerFactory create(
      FeatureFlagsModule.Companion module) {
    return new FeatureFlagsModule_Companion_ProvideFeatureFlagSyncSchedulerRunnerFactory(module);
  }

  public static FeatureFlagSyncWorker.Scheduler provideFeatureFlagSyncSchedulerRunner(
      FeatureFlagsModule.Companion instance) {
    return Preconditions.checkNotNull(instance.provideFeatureFlagSyncSchedulerRunner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
