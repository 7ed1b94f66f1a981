/*
 * Creates RealAddPaymentMethodUseCase objects through Dagger's Factory interface from a
 * PaymentMethodService provider and a UserService provider. get() resolves both providers on each
 * call and constructs the use case. create wraps providers in a new factory, and newInstance
 * builds directly from the services.
 */
package com.ixtatia.bertha.android.app.usecase.payments;

import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealAddPaymentMethodUseCase_Factory implements Factory<RealAddPaymentMethodUseCase> {
  private final Provider<PaymentMethodService> paymentMethodServiceProvider;

  private final Provider<UserService> userServiceProvider;

  public RealAddPaymentMethodUseCase_Factory(
      Provider<PaymentMethodService> paymentMethodServiceProvider,
      Provider<UserService> userServiceProvider) {
    this.paymentMethodServiceProvider = paymentMethodServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public RealAddPaymentMethodUseCase get() {
    // Payment method service goes first and user service second, as the constructor expects. Every
    // call returns a new use case.
    return new RealAddPaymentMethodUseCase(paymentMethodServiceProvider.get(), userServiceProvider.get());
  }

  public static RealAddPaymentMethodUseCase_Factory create(
      Provider<PaymentMethodService> paymentMethodServiceProvider,
      Provider<UserService> userServiceProvider) {
    return new RealAddPaymentMethodUseCase_Factory(paymentMethodServiceProvider, userServiceProvider);
  }

  public static RealAddPaymentMethodUseCase newInstance(
      PaymentMethodService paymentMethodService, UserService userService) {
    return new RealAddPaymentMethodUseCase(paymentMethodService, userService);
  }
}
