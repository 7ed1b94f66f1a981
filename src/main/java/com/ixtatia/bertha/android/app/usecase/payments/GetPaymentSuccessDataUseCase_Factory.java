/*
 * Supplies GetPaymentSuccessDataUseCase objects through Dagger's Factory interface, keeping a
 * PaymentMethodService provider and a FuelingService provider in final fields. get() draws from
 * both providers and calls the constructor. newInstance builds from services already in hand, and
 * create makes a factory around the given providers.
 */
package com.ixtatia.bertha.android.app.usecase.payments;

import com.ixtatia.bertha.android.app.data.fueling.FuelingService;
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPaymentSuccessDataUseCase_Factory implements Factory<GetPaymentSuccessDataUseCase> {
  private final Provider<PaymentMethodService> paymentMethodProvider;

  private final Provider<FuelingService> fuelingServiceProvider;

  public GetPaymentSuccessDataUseCase_Factory(Provider<PaymentMethodService> paymentMethodProvider,
      Provider<FuelingService> fuelingServiceProvider) {
    this.paymentMethodProvider = paymentMethodProvider;
    this.fuelingServiceProvider = fuelingServiceProvider;
  }

  @Override
  public GetPaymentSuccessDataUseCase get() {
    // Each call constructs a fresh use case, with the payment method service first and the fueling
    // service second, as the constructor expects.
    return new GetPaymentSuccessDataUseCase(paymentMethodProvider.get(), fuelingServiceProvider.get());
  }

  public static GetPaymentSuccessDataUseCase_Factory create(
      Provider<PaymentMethodService> paymentMethodProvider,
      Provider<FuelingService> fuelingServiceProvider) {
    return new GetPaymentSuccessDataUseCase_Factory(paymentMethodProvider, fuelingServiceProvider);
  }

  public static GetPaymentSuccessDataUseCase newInstance(PaymentMethodService paymentMethodService,
      FuelingService fuelingService) {
    return new GetPaymentSuccessDataUseCase(paymentMethodService, fuelingService);
  }
}
