/*
 * Fills the service and authService fields of an already-built PaymentMethodSyncWorker from two
 * providers, so the worker can be created elsewhere and receive its dependencies afterwards.
 * injectMembers takes one value from each provider per call and hands it to a static setter. The
 * setters can also be called directly with explicit values, for example in tests.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.ixtatia.bertha.android.app.data.auth.AuthService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodSyncWorker_MembersInjector implements MembersInjector<PaymentMethodSyncWorker> {
  private final Provider<PaymentMethodService> serviceProvider;

  private final Provider<AuthService> authServiceProvider;

  public PaymentMethodSyncWorker_MembersInjector(
      Provider<PaymentMethodService> serviceProvider, Provider<AuthService> authServiceProvider) {
    this.serviceProvider = serviceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<PaymentMethodSyncWorker> create(
      Provider<PaymentMethodService> serviceProvider, Provider<AuthService> authServiceProvider) {
    return new PaymentMethodSyncWorker_MembersInjector(serviceProvider, authServiceProvider);
  }

  @Override
  public void injectMembers(PaymentMethodSyncWorker instance) {
    // Each call asks the providers again, because this injector holds no cached values; the two
    // fields are independent, so the order of these two steps does not matter.
    injectService(instance, serviceProvider.get());
    injectAuthService(instance, authServiceProvider.get());
  }

  public static void injectService(
      PaymentMethodSyncWorker instance, PaymentMethodService service) {
    // Plain field assignment, so the worker's fields must be reachable from this package and must
    // not be final.
    instance.service = service;
  }

  public static void injectAuthService(
      PaymentMethodSyncWorker instance, AuthService authService) {
    instance.authService = authService;
  }
}
