/*
 * Provides the PumpnGoEnvironment that the module returns. Each get() calls
 * providesPumpnGoEnvironment(), with the module as its only input, and a null result raises a
 * NullPointerException.
 */
package com.ixtatia.bertha.android.app.data.api;

import com.ixtatia.bertha.android.lib.pumpngo.api.PumpnGoEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReleasePumpnGoApiModule_ProvidesPumpnGoEnvironmentFactory implements Factory<PumpnGoEnvironment> {
  private final ReleasePumpnGoApiModule module;

  public ReleasePumpnGoApiModule_ProvidesPumpnGoEnvironmentFactory(ReleasePumpnGoApiModule module) {
    this.module = module;
  }

  @Override
  public PumpnGoEnvironment get() {
    return providesPumpnGoEnvironment(module);
  }

  public static ReleasePumpnGoApiModule_ProvidesPumpnGoEnvironmentFactory create(ReleasePumpnGoApiModule module) {
    return new ReleasePumpnGoApiModule_ProvidesPumpnGoEnvironmentFactory(module);
  }

  /**
   * Lets callers that hold only the module get the same null-checked value without building a
   * factory. No result is kept between calls.
   */
  public static PumpnGoEnvironment providesPumpnGoEnvironment(ReleasePumpnGoApiModule instance) {
    return Preconditions.checkNotNull(instance.providesPumpnGoEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
