/*
 * Supplies the actor string from TrackingModule.provideActor to Dagger. get() calls the module
 * each time and throws a NullPointerException if it returns null.
 */
package com.ixtatia.bertha.android.app.tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingModule_ProvideActorFactory implements Factory<String> {
  private final TrackingModule module;

  public TrackingModule_ProvideActorFactory(TrackingModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideActor(module);
  }

  public static TrackingModule_ProvideActorFactory create(TrackingModule module) {
    return new TrackingModule_ProvideActorFactory(module);
  }

  /**
   * The module is the only input, so the factory stores no providers.
   */
  public static String provideActor(TrackingModule instance) {
    return Preconditions.checkNotNull(instance.provideActor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
