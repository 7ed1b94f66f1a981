/*
 * Creates GetFuelingSummaryUseCase objects via Dagger's Factory interface from a
 * PaymentMethodService provider and a FuelingService provider. get() resolves both and constructs
 * the use case. create wraps the providers in a new factory, and newInstance constructs directly
 * from the services.
 */
package com.ixtatia.bertha.android.app.usecase.payments;

import com.ixtatia.bertha.android.app.data.fueling.FuelingService;
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFuelingSummaryUseCase_Factory implements Factory<GetFuelingSummaryUseCase> {
  /**
   * The PaymentMethodService provider. get() passes its value as the first constructor argument,
   * ahead of the fueling service.
   */
  private final Provider<PaymentMethodService> paymentMethodProvider;

  private final Provider<FuelingService> fuelingServiceProvider;

  public GetFuelingSummaryUseCase_Factory(Provider<PaymentMethodService> paymentMethodProvider,
      Provider<FuelingService> fuelingServiceProvider) {
    this.paymentMethodProvider = paymentMethodProvider;
    this.fuelingServiceProvider = fuelingServiceProvider;
  }

  @Override
  public GetFuelingSummaryUseCase get() {
    // A new use case is built on every call.
    return new GetFuelingSummaryUseCase(paymentMethodProvider.get(), fuelingServiceProvider.get());
  }

  public static GetFuelingSummaryUseCase_Factory create(
      Provider<PaymentMethodService> paymentMethodProvider,
      Provider<FuelingService> fuelingServiceProvider) {
    return new GetFuelingSummaryUseCase_Factory(paymentMethodProvider, fuelingServiceProvider);
  }

  public static GetFuelingSummaryUseCase newInstance(PaymentMethodService paymentMethodService,
      FuelingService fuelingService) {
    return new GetFuelingSummaryUseCase(paymentMethodService, fuelingService);
  }
}
