/*
 * Turns MetricsServiceModule's providesMetricsApi method into a Dagger factory. get resolves a
 * MetricsEnvironment, an OkHttpClient.Builder and a Moshi from their providers and hands them to
 * the module. The static helper then rejects a null result.
 */
package com.ixtatia.bertha.android.lib.metricsservice.di;

import com.ixtatia.bertha.android.lib.metricsservice.data.api.MetricsEnvironment;
import com.ixtatia.bertha.android.lib.metricsservice.data.api.MetricsServiceApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MetricsServiceModule_ProvidesMetricsApiFactory implements Factory<MetricsServiceApi> {
  /**
   * The module instance is held directly, not through a provider, so each get call runs on the
   * same module object.
   */
  private final MetricsServiceModule module;

  private final Provider<MetricsEnvironment> environmentProvider;

  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private final Provider<Moshi> moshiProvider;

  public MetricsServiceModule_ProvidesMetricsApiFactory(MetricsServiceModule module,
      Provider<MetricsEnvironment> environmentProvider,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MetricsServiceApi get() {
    // The three dependencies are fetched fresh on every call, in parameter order, before the
    // module builds a new API object.
    return providesMetricsApi(module, environmentProvider.get(), okHttpBuilderProvider.get(), moshiProvider.get());
  }

  public static MetricsServiceModule_ProvidesMetricsApiFactory create(
      MetricsServiceModule module, Provider<MetricsEnvironment> environmentProvider,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider, Provider<Moshi> moshiProvider) {
    return new MetricsServiceModule_ProvidesMetricsApiFactory(module, environmentProvider, okHttpBuilderProvider, moshiProvider);
  }

  public static MetricsServiceApi providesMetricsApi(MetricsServiceModule instance,
      MetricsEnvironment environment, OkHttpClient.Builder okHttpBuilder, Moshi moshi) {
    // The module method is not marked as allowed to return null, so a null result fails here with
    // the given message instead of reaching callers.
    return Preconditions.checkNotNull(instance.providesMetricsApi(environment, okHttpBuilder, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
