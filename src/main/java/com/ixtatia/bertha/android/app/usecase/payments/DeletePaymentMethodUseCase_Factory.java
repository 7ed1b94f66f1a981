/*
 * Builds DeletePaymentMethodUseCase objects through Dagger's Factory interface from six providers:
 * the BerthaApi, UserService and PaymentMethodService, plus three Boolean preferences. The
 * constructor stores every provider in a final field, and they are resolved only when get() runs,
 * so creating the factory fetches nothing. create and the constructor take the same six providers
 * in the same order. newInstance accepts resolved values for callers that already hold them.
 */
package com.ixtatia.bertha.android.app.usecase.payments;

import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService;
import com.ixtatia.bertha.android.lib.api.BerthaApi;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeletePaymentMethodUseCase_Factory implements Factory<DeletePaymentMethodUseCase> {
  private final Provider<BerthaApi> berthaApiProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<PaymentMethodService> paymentMethodServiceProvider;

  /**
   * The three Preference<Boolean> providers share one type, so the compiler cannot catch them
   * being swapped. Only their position in the constructor and in get() keeps each preference tied
   * to the right parameter.
   */
  private final Provider<Preference<Boolean>> rememberPasswordEnabledPrefProvider;

  private final Provider<Preference<Boolean>> fingerprintAuthPrefProvider;

  private final Provider<Preference<Boolean>> hasCompletedPaymentFlowOncePrefProvider;

  public DeletePaymentMethodUseCase_Factory(Provider<BerthaApi> berthaApiProvider,
      Provider<UserService> userServiceProvider,
      Provider<PaymentMethodService> paymentMethodServiceProvider,
      Provider<Preference<Boolean>> rememberPasswordEnabledPrefProvider,
      Provider<Preference<Boolean>> fingerprintAuthPrefProvider,
      Provider<Preference<Boolean>> hasCompletedPaymentFlowOncePrefProvider) {
    this.berthaApiProvider = berthaApiProvider;
    this.userServiceProvider = userServiceProvider;
    this.paymentMethodServiceProvider = paymentMethodServiceProvider;
    this.rememberPasswordEnabledPrefProvider = rememberPasswordEnabledPrefProvider;
    this.fingerprintAuthPrefProvider = fingerprintAuthPrefProvider;
    this.hasCompletedPaymentFlowOncePrefProvider = hasCompletedPaymentFlowOncePrefProvider;
  }

  @Override
  public DeletePaymentMethodUseCase get() {
    // Resolves all six providers on each call, in declaration order, and passes them positionally.
    // A new use case object results every time.
    return new DeletePaymentMethodUseCase(berthaApiProvider.get(), userServiceProvider.get(), paymentMethodServiceProvider.get(), rememberPasswordEnabledPrefProvider.get(), fingerprintAuthPrefProvider.get(), hasCompletedPaymentFlowOncePrefProvider.get());
  }

  public static DeletePaymentMethodUseCase_Factory create(Provider<BerthaApi> berthaApiProvider,
      Provider<UserService> userServiceProvider,
      Provider<PaymentMethodService> paymentMethodServiceProvider,
      Provider<Preference<Boolean>> rememberPasswordEnabledPrefProvider,
      Provider<Preference<Boolean>> fingerprintAuthPrefProvider,
      Provider<Preference<Boolean>> hasCompletedPaymentFlowOncePrefProvider) {
    return new DeletePaymentMethodUseCase_Factory(berthaApiProvider, userServiceProvider, paymentMethodServiceProvider, rememberPasswordEnabledPrefProvider, fingerprintAuthPrefProvider, hasCompletedPaymentFlowOncePrefProvider);
  }

  /**
   * Arguments go straight to the constructor in the same order as get() uses, with no provider
   * lookups.
   */
  public static DeletePaymentMethodUseCase newInstance(BerthaApi berthaApi,
      UserService userService, PaymentMethodService paymentMethodService,
      Preference<Boolean> rememberPasswordEnabledPref, Preference<Boolean> fingerprintAuthPref,
      Preference<Boolean> hasCompletedPaymentFlowOncePref) {
    return new DeletePaymentMethodUseCase(berthaApi, userService, paymentMethodService, rememberPasswordEnabledPref, fingerprintAuthPref, hasCompletedPaymentFlowOncePref);
  }
}
