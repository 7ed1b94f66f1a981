/*
 * Provides the Scheduler returned by LocationModule's pollOnLocationScheduler method. The method
 * takes no other dependencies, so the factory holds only the module.
 */
package com.ixtatia.bertha.android.app.data.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class LocationModule_PollOnLocationSchedulerFactory implements Factory<Scheduler> {
  private final LocationModule module;

  public LocationModule_PollOnLocationSchedulerFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return pollOnLocationScheduler(module);
  }

  public static LocationModule_PollOnLocationSchedulerFactory create(LocationModule module) {
    return new LocationModule_PollOnLocationSchedulerFactory(module);
  }

  public static Scheduler pollOnLocationScheduler(LocationModule instance) {
    // A null from the module fails fast with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.pollOnLocationScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
