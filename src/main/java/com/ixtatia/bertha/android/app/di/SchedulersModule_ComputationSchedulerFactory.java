/*
 * Supplies an RxJava Scheduler from SchedulersModule.computationScheduler() on each get(), and the
 * module chooses the scheduler.
 */
package com.ixtatia.bertha.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulersModule_ComputationSchedulerFactory implements Factory<Scheduler> {
  private final SchedulersModule module;

  public SchedulersModule_ComputationSchedulerFactory(SchedulersModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return computationScheduler(module);
  }

  public static SchedulersModule_ComputationSchedulerFactory create(SchedulersModule module) {
    return new SchedulersModule_ComputationSchedulerFactory(module);
  }

  public static Scheduler computationScheduler(SchedulersModule instance) {
    // A null scheduler throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.computationScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
