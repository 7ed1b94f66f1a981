/*
 * Supplies the TimestampClock binding from a held ClockModule: get() calls the static
 * timestampClock(), which asks the module each time and rejects a null result with
 * NullPointerException. The factory itself keeps no instance between calls.
 */
package com.ixtatia.bertha.android.app.data.clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockModule_TimestampClockFactory implements Factory<TimestampClock> {
  private final ClockModule module;

  public ClockModule_TimestampClockFactory(ClockModule module) {
    this.module = module;
  }

  @Override
  public TimestampClock get() {
    return timestampClock(module);
  }

  public static ClockModule_TimestampClockFactory create(ClockModule module) {
    return new ClockModule_TimestampClockFactory(module);
  }

  public static TimestampClock timestampClock(ClockModule instance) {
    return Preconditions.checkNotNull(instance.timestampClock(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
