/*
 * Supplies the ActivityOwner binding by calling ControllerModule.activityOwner() on each get().
 * The static activityOwner() gives callers the same checked path without creating a factory, and a
 * null result throws NullPointerException.
 */
package com.ixtatia.bertha.android.app.di;

import com.ixtatia.bertha.android.lib.android.ActivityOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_ActivityOwnerFactory implements Factory<ActivityOwner> {
  private final ControllerModule module;

  public ControllerModule_ActivityOwnerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public ActivityOwner get() {
    return activityOwner(module);
  }

  public static ControllerModule_ActivityOwnerFactory create(ControllerModule module) {
    return new ControllerModule_ActivityOwnerFactory(module);
  }

  public static ActivityOwner activityOwner(ControllerModule instance) {
    return Preconditions.checkNotNull(instance.activityOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
