/*
 * Supplies the Clock binding by asking the held ClockModule for clock() on every get(); the shared
 * static clock() rejects a null result with NullPointerException.
 */
package com.ixtatia.bertha.android.app.data.clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockModule_ClockFactory implements Factory<Clock> {
  private final ClockModule module;

  public ClockModule_ClockFactory(ClockModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return clock(module);
  }

  public static ClockModule_ClockFactory create(ClockModule module) {
    return new ClockModule_ClockFactory(module);
  }

  public static Clock clock(ClockModule instance) {
    return Preconditions.checkNotNull(instance.clock(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
