/*
 * Assembles the ActiveUsersMetricsSynchronizer through TrackingModule.provideSynchronizer, giving
 * it a repository and a MetricsServiceApi. The factory keeps the module and two providers. get()
 * resolves the repository first, then the API, and passes both to the static provideSynchronizer,
 * which rejects a null result with a NullPointerException. The repository parameter has the
 * interface type, so the binding that supplies ActiveUsersMetricsRepository decides which storage
 * is used.
 */
package com.ixtatia.bertha.android.app.tracking;

import com.ixtatia.bertha.android.lib.metricsservice.ActiveUsersMetricsSynchronizer;
import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersMetricsRepository;
import com.ixtatia.bertha.android.lib.metricsservice.data.api.MetricsServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ActiveUsersMetricsSynchronizer from a repository and the metrics service API,
 * resolving both at get() time.
 */
public final class TrackingModule_ProvideSynchronizerFactory implements Factory<ActiveUsersMetricsSynchronizer> {
  private final TrackingModule module;

  private final Provider<ActiveUsersMetricsRepository> repositoryProvider;

  private final Provider<MetricsServiceApi> metricsServiceApiProvider;

  public TrackingModule_ProvideSynchronizerFactory(TrackingModule module,
      Provider<ActiveUsersMetricsRepository> repositoryProvider,
      Provider<MetricsServiceApi> metricsServiceApiProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.metricsServiceApiProvider = metricsServiceApiProvider;
  }

  @Override
  public ActiveUsersMetricsSynchronizer get() {
    // Java evaluates arguments left to right, so the repository provider runs before the API
    // provider on each call.
    return provideSynchronizer(module, repositoryProvider.get(), metricsServiceApiProvider.get());
  }

  public static TrackingModule_ProvideSynchronizerFactory create(TrackingModule module,
      Provider<ActiveUsersMetricsRepository> repositoryProvider,
      Provider<MetricsServiceApi> metricsServiceApiProvider) {
    return new TrackingModule_ProvideSynchronizerFactory(module, repositoryProvider, metricsServiceApiProvider);
  }

  /**
   * Callers that already hold both dependencies can skip the providers and call this directly.
   */
  public static ActiveUsersMetricsSynchronizer provideSynchronizer(TrackingModule instance,
      ActiveUsersMetricsRepository repository, MetricsServiceApi metricsServiceApi) {
    return Preconditions.checkNotNull(instance.provideSynchronizer(repository, metricsServiceApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
