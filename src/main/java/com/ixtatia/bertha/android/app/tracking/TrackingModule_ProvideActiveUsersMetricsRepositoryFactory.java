/*
 * Binds the ActiveUsersMetricsRepository interface for Dagger to whatever
 * TrackingModule.provideActiveUsersMetricsRepository returns when given the Room-backed
 * repository. Each get() resolves RoomActiveUsersMetricsRepository from its provider, passes it
 * through the module method and refuses a null result with a NullPointerException. The resulting
 * interface is the type TrackingModule_ProvideSynchronizerFactory takes for its repository.
 */
package com.ixtatia.bertha.android.app.tracking;

import com.ixtatia.bertha.android.app.data.tracking.RoomActiveUsersMetricsRepository;
import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersMetricsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvideActiveUsersMetricsRepositoryFactory implements Factory<ActiveUsersMetricsRepository> {
  private final TrackingModule module;

  private final Provider<RoomActiveUsersMetricsRepository> repositoryProvider;

  public TrackingModule_ProvideActiveUsersMetricsRepositoryFactory(TrackingModule module,
      Provider<RoomActiveUsersMetricsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ActiveUsersMetricsRepository get() {
    // Resolving the concrete repository here, not in the constructor, puts off its creation until
    // the binding is requested.
    return provideActiveUsersMetricsRepository(module, repositoryProvider.get());
  }

  public static TrackingModule_ProvideActiveUsersMetricsRepositoryFactory create(
      TrackingModule module,
      Provider<RoomActiveUsersMetricsRepository> repositoryProvider) {
    return new TrackingModule_ProvideActiveUsersMetricsRepositoryFactory(module, repositoryProvider);
  }

  public static ActiveUsersMetricsRepository provideActiveUsersMetricsRepository(
      TrackingModule instance, RoomActiveUsersMetricsRepository repository) {
    return Preconditions.checkNotNull(instance.provideActiveUsersMetricsRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
