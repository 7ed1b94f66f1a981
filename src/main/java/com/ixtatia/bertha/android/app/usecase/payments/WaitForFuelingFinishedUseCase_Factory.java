/*
 * Supplies WaitForFuelingFinishedUseCase objects through Dagger's Factory interface from a single
 * FuelingService provider. get() resolves it and constructs the use case, create wraps a provider,
 * and newInstance takes the service directly.
 */
package com.ixtatia.bertha.android.app.usecase.payments;

import com.ixtatia.bertha.android.app.data.fueling.FuelingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaitForFuelingFinishedUseCase_Factory implements Factory<WaitForFuelingFinishedUseCase> {
  private final Provider<FuelingService> fuelingServiceProvider;

  public WaitForFuelingFinishedUseCase_Factory(Provider<FuelingService> fuelingServiceProvider) {
    this.fuelingServiceProvider = fuelingServiceProvider;
  }

  @Override
  public WaitForFuelingFinishedUseCase get() {
    // Each call returns a new use case built around whatever FuelingService the provider currently
    // yields.
    return new WaitForFuelingFinishedUseCase(fuelingServiceProvider.get());
  }

  public static WaitForFuelingFinishedUseCase_Factory create(
      Provider<FuelingService> fuelingServiceProvider) {
    return new WaitForFuelingFinishedUseCase_Factory(fuelingServiceProvider);
  }

  public static WaitForFuelingFinishedUseCase newInstance(FuelingService fuelingService) {
    return new WaitForFuelingFinishedUseCase(fuelingService);
  }
}
