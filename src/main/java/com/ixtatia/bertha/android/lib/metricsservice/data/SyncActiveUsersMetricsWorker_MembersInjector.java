/*
 * Sets the synchronizer field on a SyncActiveUsersMetricsWorker after the worker already exists,
 * instead of through its constructor. injectMembers resolves the synchronizer from the provider.
 * The static injectSynchronizer does the field write, so callers can also assign a ready-made
 * instance.
 */
package com.ixtatia.bertha.android.lib.metricsservice.data;

import com.ixtatia.bertha.android.lib.metricsservice.ActiveUsersMetricsSynchronizer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncActiveUsersMetricsWorker_MembersInjector implements MembersInjector<SyncActiveUsersMetricsWorker> {
  private final Provider<ActiveUsersMetricsSynchronizer> synchronizerProvider;

  public SyncActiveUsersMetricsWorker_MembersInjector(
      Provider<ActiveUsersMetricsSynchronizer> synchronizerProvider) {
    this.synchronizerProvider = synchronizerProvider;
  }

  public static MembersInjector<SyncActiveUsersMetricsWorker> create(
      Provider<ActiveUsersMetricsSynchronizer> synchronizerProvider) {
    return new SyncActiveUsersMetricsWorker_MembersInjector(synchronizerProvider);
  }

  @Override
  public void injectMembers(SyncActiveUsersMetricsWorker instance) {
    // The synchronizer is fetched from the provider at injection time, so every worker that gets
    // injected receives the provider's current result.
    injectSynchronizer(instance, synchronizerProvider.get());
  }

  public static void injectSynchronizer(SyncActiveUsersMetricsWorker instance,
      ActiveUsersMetricsSynchronizer synchronizer) {
    // This is a direct field write, so the worker's synchronizer field must be visible from this
    // package. Until injection runs, the field keeps whatever value the worker gave it.
    instance.synchronizer = synchronizer;
  }
}
