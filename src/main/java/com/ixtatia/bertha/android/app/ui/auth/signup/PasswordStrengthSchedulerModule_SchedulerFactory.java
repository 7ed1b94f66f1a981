/*
 * Supplies the Rx Scheduler that PasswordStrengthSchedulerModule provides, as a Dagger Factory the
 * graph calls on demand. Each get() asks the module again and rejects a null result.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * This class provides scheduler needed for password strength service.
 */
public final class PasswordStrengthSchedulerModule_SchedulerFactory implements Factory<Scheduler> {
  private final PasswordStrengthSchedulerModule module;

  public PasswordStrengthSchedulerModule_SchedulerFactory(PasswordStrengthSchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return scheduler(module);
  }

  public static PasswordStrengthSchedulerModule_SchedulerFactory create(
      PasswordStrengthSchedulerModule module) {
    return new PasswordStrengthSchedulerModule_SchedulerFactory(module);
  }

  public static Scheduler scheduler(PasswordStrengthSchedulerModule instance) {
    // If the module returns null, this fails with a NullPointerException carrying this message,
    // because the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.scheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
