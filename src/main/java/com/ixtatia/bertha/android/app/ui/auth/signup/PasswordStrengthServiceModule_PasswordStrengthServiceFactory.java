/*
 * Builds the PasswordStrengthService from PasswordStrengthServiceModule, feeding it a Scheduler
 * taken from the injected provider. Each get() first pulls a Scheduler and then calls the module,
 * so the scheduler's provider runs on every call. The static passwordStrengthService method holds
 * the null check, so it can be used without a factory instance.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PasswordStrengthServiceModule_PasswordStrengthServiceFactory implements Factory<PasswordStrengthService> {
  private final PasswordStrengthServiceModule module;

  private final Provider<Scheduler> schedulerProvider;

  public PasswordStrengthServiceModule_PasswordStrengthServiceFactory(
      PasswordStrengthServiceModule module, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PasswordStrengthService get() {
    return passwordStrengthService(module, schedulerProvider.get());
  }

  public static PasswordStrengthServiceModule_PasswordStrengthServiceFactory create(PasswordStrengthServiceModule module, Provider<Scheduler> schedulerProvider) {
    return new PasswordStrengthServiceModule_PasswordStrengthServiceFactory(module, schedulerProvider);
  }

  public static PasswordStrengthService passwordStrengthService(PasswordStrengthServiceModule instance, Scheduler scheduler) {
    // A null service from the module ends here in a NullPointerException rather than reaching
    // callers.
    return Preconditions.checkNotNull(instance.passwordStrengthService(scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
