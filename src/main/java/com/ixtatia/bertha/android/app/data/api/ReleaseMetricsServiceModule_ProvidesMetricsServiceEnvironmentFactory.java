/*
 * Returns the MetricsEnvironment chosen by the module. Each get() calls
 * providesMetricsServiceEnvironment() again, and a null result stops with a NullPointerException.
 * The factory has no other providers, so the module passed to the constructor or to create() is
 * its only input.
 */
package com.ixtatia.bertha.android.app.data.api;

import com.ixtatia.bertha.android.lib.metricsservice.data.api.MetricsEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReleaseMetricsServiceModule_ProvidesMetricsServiceEnvironmentFactory implements Factory<MetricsEnvironment> {
  private final ReleaseMetricsServiceModule module;

  public ReleaseMetricsServiceModule_ProvidesMetricsServiceEnvironmentFactory(ReleaseMetricsServiceModule module) {
    this.module = module;
  }

  @Override
  public MetricsEnvironment get() {
    return providesMetricsServiceEnvironment(module);
  }

  public static ReleaseMetricsServiceModule_ProvidesMetricsServiceEnvironmentFactory create(ReleaseMetricsServiceModule module) {
    return new ReleaseMetricsServiceModule_ProvidesMetricsServiceEnvironmentFactory(module);
  }

  /**
   * Static form of get(), usable without a factory instance. The module method runs on each call.
   */
  public static MetricsEnvironment providesMetricsServiceEnvironment(ReleaseMetricsServiceModule instance) {
    return Preconditions.checkNotNull(instance.providesMetricsServiceEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
