/*
 * Builds the PaymentMethodService by passing three dependencies to
 * PaymentsModule.paymentMethodService: the BerthaApi client, the AuthService, and the Preference
 * holding the locally stored payment-method list. That stored list has the same type that
 * PaymentsModule_CurrentPaymentMethodsFactory supplies. get() resolves all three providers, then
 * the static helper calls the module and rejects a null service. The static helper lets other code
 * build the service from explicit values.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.ixtatia.bertha.android.app.data.auth.AuthService;
import com.ixtatia.bertha.android.lib.api.BerthaApi;
import com.ixtatia.bertha.android.lib.api.model.PaymentMethod;
import com.f2prateek.rx.preferences2.Preference;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class PaymentsModule_PaymentMethodServiceFactory implements Factory<PaymentMethodService> {
  private final PaymentsModule module;

  private final Provider<BerthaApi> berthaApiProvider;

  private final Provider<AuthService> authServiceProvider;

  /**
   * A provider of the stored list preference rather than the preference itself; it is resolved
   * only when get() runs and is passed to the module as localPaymentMethod.
   */
  private final Provider<Preference<Optional<List<PaymentMethod>>>> localPaymentMethodProvider;

  public PaymentsModule_PaymentMethodServiceFactory(PaymentsModule module,
      Provider<BerthaApi> berthaApiProvider, Provider<AuthService> authServiceProvider,
      Provider<Preference<Optional<List<PaymentMethod>>>> localPaymentMethodProvider) {
    this.module = module;
    this.berthaApiProvider = berthaApiProvider;
    this.authServiceProvider = authServiceProvider;
    this.localPaymentMethodProvider = localPaymentMethodProvider;
  }

  @Override
  public PaymentMethodService get() {
    // The providers are resolved from left to right: berthaApi, then authService, then the local
    // preference. If any of them throws, the module method is never called.
    return paymentMethodService(module, berthaApiProvider.get(), authServiceProvider.get(), localPaymentMethodProvider.get());
  }

  public static PaymentsModule_PaymentMethodServiceFactory create(PaymentsModule module,
      Provider<BerthaApi> berthaApiProvider, Provider<AuthService> authServiceProvider,
      Provider<Preference<Optional<List<PaymentMethod>>>> localPaymentMethodProvider) {
    // create only stores the providers and resolves none of them, so building the factory triggers
    // no work.
    return new PaymentsModule_PaymentMethodServiceFactory(module, berthaApiProvider, authServiceProvider, localPaymentMethodProvider);
  }

  public static PaymentMethodService paymentMethodService(PaymentsModule instance,
      BerthaApi berthaApi, AuthService authService,
      Preference<Optional<List<PaymentMethod>>> localPaymentMethod) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than letting a null service be injected.
    return Preconditions.checkNotNull(instance.paymentMethodService(berthaApi, authService, localPaymentMethod), "Cannot return null from a non-@Nullable @Provides method");
  }
}
