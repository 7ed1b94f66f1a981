package com.ixtatia.bertha.android.app.data.api;

import com.ixtatia.bertha.android.lib.pumpngo.api.PumpnGoEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReleasePumpnGoApiModule_ProvidesMetricsServiceEnvironmentFactory implements Factory<PumpnGoEnvironment> {
  private final ReleasePumpnGoApiModule module;

  public ReleasePumpnGoApiModule_ProvidesMetricsServiceEnvironmentFactory(ReleasePumpnGoApiModule module) {
    this.module = module;
  }

  @Override
  public PumpnGoEnvironment get() {
    return providesMetricsServiceEnvironment(module);
  }

  public static ReleasePumpnGoApiModule_ProvidesMetricsServiceEnvironmentFactory create(ReleasePumpnGoApiModule module) {
    return new ReleasePumpnGoApiModule_ProvidesMetricsServiceEnvironmentFactory(module);
  }

  public static PumpnGoEnvironment providesMetricsServiceEnvironment(ReleasePumpnGoApiModule instance) {
    return Preconditions.checkNotNull(instance.providesMetricsServiceEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
