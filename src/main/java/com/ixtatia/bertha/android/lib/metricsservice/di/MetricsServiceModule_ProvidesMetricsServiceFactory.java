/*
 * Turns MetricsServiceModule's providesMetricsService method into a Dagger factory. It gathers
 * three strings (actor, app version and platform), a worker scheduler and an
 * ActiveUsersMetricsRepository from providers, then passes them to the module. Any null result is
 * rejected.
 */
package com.ixtatia.bertha.android.lib.metricsservice.di;

import com.ixtatia.bertha.android.lib.metricsservice.MetricsService;
import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersMetricsRepository;
import com.ixtatia.bertha.android.lib.metricsservice.data.SyncActiveUsersMetricsWorker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MetricsServiceModule_ProvidesMetricsServiceFactory implements Factory<MetricsService> {
  private final MetricsServiceModule module;

  /**
   * Three providers share the type String. Only their position in the constructor and in the call
   * inside get keeps actor, app version and platform apart, so reordering them would still compile
   * but would mix up the values.
   */
  private final Provider<String> actorProvider;

  private final Provider<String> appVersionProvider;

  private final Provider<String> platformProvider;

  /**
   * The scheduler and repository are resolved together with the strings on each get call. Nothing
   * from one call is kept for the next.
   */
  private final Provider<SyncActiveUsersMetricsWorker.Scheduler> schedulerProvider;

  private final Provider<ActiveUsersMetricsRepository> repositoryProvider;

  public MetricsServiceModule_ProvidesMetricsServiceFactory(MetricsServiceModule module,
      Provider<String> actorProvider, Provider<String> appVersionProvider,
      Provider<String> platformProvider,
      Provider<SyncActiveUsersMetricsWorker.Scheduler> schedulerProvider,
      Provider<ActiveUsersMetricsRepository> repositoryProvider) {
    this.module = module;
    this.actorProvider = actorProvider;
    this.appVersionProvider = appVersionProvider;
    this.platformProvider = platformProvider;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MetricsService get() {
    // The arguments must line up with providesMetricsService's parameter order: actor, appVersion,
    // platform, scheduler, repository.
    return providesMetricsService(module, actorProvider.get(), appVersionProvider.get(), platformProvider.get(), schedulerProvider.get(), repositoryProvider.get());
  }

  public static MetricsServiceModule_ProvidesMetricsServiceFactory create(MetricsServiceModule module,
      Provider<String> actorProvider, Provider<String> appVersionProvider,
      Provider<String> platformProvider,
      Provider<SyncActiveUsersMetricsWorker.Scheduler> schedulerProvider,
      Provider<ActiveUsersMetricsRepository> repositoryProvider) {
    return new MetricsServiceModule_ProvidesMetricsServiceFactory(module, actorProvider, appVersionProvider, platformProvider, schedulerProvider, repositoryProvider);
  }

  public static MetricsService providesMetricsService(MetricsServiceModule instance, String actor,
      String appVersion, String platform, SyncActiveUsersMetricsWorker.Scheduler scheduler,
      ActiveUsersMetricsRepository repository) {
    // A null from the module throws here with the given message, so callers of get never receive
    // null.
    return Preconditions.checkNotNull(instance.providesMetricsService(actor, appVersion, platform, scheduler, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
