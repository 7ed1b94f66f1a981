/*
 * Supplies the platform string from TrackingModule.providePlatform to Dagger. Each get() asks the
 * module again and turns a null answer into a NullPointerException.
 */
package com.ixtatia.bertha.android.app.tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingModule_ProvidePlatformFactory implements Factory<String> {
  private final TrackingModule module;

  public TrackingModule_ProvidePlatformFactory(TrackingModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePlatform(module);
  }

  public static TrackingModule_ProvidePlatformFactory create(TrackingModule module) {
    return new TrackingModule_ProvidePlatformFactory(module);
  }

  /**
   * This static entry point takes an explicit module for callers that want no factory object.
   */
  public static String providePlatform(TrackingModule instance) {
    return Preconditions.checkNotNull(instance.providePlatform(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
