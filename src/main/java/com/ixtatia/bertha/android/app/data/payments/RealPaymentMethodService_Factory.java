/*
 * Creates RealPaymentMethodService instances for the Dagger graph by calling its constructor with
 * a BerthaApi, an AuthService and a stored Preference that holds an Optional list of PaymentMethod
 * values. The three providers are held unresolved. get() resolves all of them in constructor order
 * and passes them to newInstance. Unlike the module-backed factories, this factory applies no null
 * check to the result, because a constructor call cannot return null.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.ixtatia.bertha.android.app.data.auth.AuthService;
import com.ixtatia.bertha.android.lib.api.BerthaApi;
import com.ixtatia.bertha.android.lib.api.model.PaymentMethod;
import com.f2prateek.rx.preferences2.Preference;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class RealPaymentMethodService_Factory implements Factory<RealPaymentMethodService> {
  private final Provider<BerthaApi> berthaApiProvider;

  private final Provider<AuthService> authServiceProvider;

  /**
   * Supplies the preference that the service receives as cachedPaymentMethods. Its value type is
   * an Optional wrapped around the list, not the list itself.
   */
  private final Provider<Preference<Optional<List<PaymentMethod>>>> cachedPaymentMethodsProvider;

  public RealPaymentMethodService_Factory(
      Provider<BerthaApi> berthaApiProvider,
      Provider<AuthService> authServiceProvider,
      Provider<Preference<Optional<List<PaymentMethod>>>> cachedPaymentMethodsProvider) {
    this.berthaApiProvider = berthaApiProvider;
    this.authServiceProvider = authServiceProvider;
    this.cachedPaymentMethodsProvider = cachedPaymentMethodsProvider;
  }

  @Override
  public RealPaymentMethodService get() {
    return newInstance(
        berthaApiProvider.get(),
        authServiceProvider.get(),
        cachedPaymentMethodsProvider.get());
  }

  public static RealPaymentMethodService_Factory create(
      Provider<BerthaApi> berthaApiProvider,
      Provider<AuthService> authServiceProvider,
      Provider<Preference<Optional<List<PaymentMethod>>>> cachedPaymentMethodsProvider) {
    return new RealPaymentMethodService_Factory(
        berthaApiProvider, authServiceProvider, cachedPaymentMethodsProvider);
  }

  public static RealPaymentMethodService newInstance(
      BerthaApi berthaApi,
      AuthService authService,
      Preference<Optional<List<PaymentMethod>>> cachedPaymentMethods) {
    return new RealPaymentMethodService(berthaApi, authService, cachedPaymentMethods);
  }
}
