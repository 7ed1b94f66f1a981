/*
 * Supplies a Conductor Controller by calling ControllerModule.controller() on each get(). create()
 * and the static controller() are other entry points to the same null-checked path.
 */
package com.ixtatia.bertha.android.app.di;

import com.bluelinelabs.conductor.Controller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerModule_ControllerFactory implements Factory<Controller> {
  private final ControllerModule module;

  public ControllerModule_ControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public Controller get() {
    return controller(module);
  }

  public static ControllerModule_ControllerFactory create(ControllerModule module) {
    return new ControllerModule_ControllerFactory(module);
  }

  public static Controller controller(ControllerModule instance) {
    // A null controller throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.controller(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
