/*
 * Supplies the app version string from TrackingModule.provideAppVersion to Dagger. It calls the
 * module on every get() and throws a NullPointerException on a null result.
 */
package com.ixtatia.bertha.android.app.tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingModule_ProvideAppVersionFactory implements Factory<String> {
  private final TrackingModule module;

  public TrackingModule_ProvideAppVersionFactory(TrackingModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAppVersion(module);
  }

  public static TrackingModule_ProvideAppVersionFactory create(TrackingModule module) {
    return new TrackingModule_ProvideAppVersionFactory(module);
  }

  /**
   * The module instance is the only input, and the string is whatever the module computes.
   */
  public static String provideAppVersion(TrackingModule instance) {
    return Preconditions.checkNotNull(instance.provideAppVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
