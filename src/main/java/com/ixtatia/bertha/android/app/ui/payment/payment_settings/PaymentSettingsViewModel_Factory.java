/*
 * Builds payment settings view models for Dagger from six providers, one for each constructor
 * argument. Every call to get() asks each provider for a value and passes the values in
 * constructor order. Whether two view models share a service therefore depends on how that
 * provider is bound, not on this class. create wraps providers for the object graph, while
 * newInstance takes ready values and never touches a provider.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_settings;

import com.ixtatia.bertha.android.app.data.fingerprint.FingerprintService;
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService;
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSettingsViewModel_Factory implements Factory<PaymentSettingsViewModel> {
  private final Provider<PaymentMethodService> paymentMethodServiceProvider;

  private final Provider<FingerprintService> fingerprintServiceProvider;

  /**
   * This provider and the next have the same Preference<Boolean> type, so the compiler cannot
   * catch a swap. The first feeds the fingerprint preference and the second the remember-password
   * preference, both in get() and in newInstance.
   */
  private final Provider<Preference<Boolean>> fingerprintAuthPrefProvider;

  private final Provider<Preference<Boolean>> rememberPasswordEnabledPrefProvider;

  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<LinkButtonHandler> linkButtonHandlerProvider;

  public PaymentSettingsViewModel_Factory(Provider<PaymentMethodService> paymentMethodServiceProvider,
      Provider<FingerprintService> fingerprintServiceProvider,
      Provider<Preference<Boolean>> fingerprintAuthPrefProvider,
      Provider<Preference<Boolean>> rememberPasswordEnabledPrefProvider,
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider) {
    this.paymentMethodServiceProvider = paymentMethodServiceProvider;
    this.fingerprintServiceProvider = fingerprintServiceProvider;
    this.fingerprintAuthPrefProvider = fingerprintAuthPrefProvider;
    this.rememberPasswordEnabledPrefProvider = rememberPasswordEnabledPrefProvider;
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.linkButtonHandlerProvider = linkButtonHandlerProvider;
  }

  @Override
  public PaymentSettingsViewModel get() {
    // Arguments follow the view model constructor's order exactly. Adding a dependency means a new
    // field, a constructor parameter and a matching argument here, in create and in newInstance.
    return new PaymentSettingsViewModel(paymentMethodServiceProvider.get(), fingerprintServiceProvider.get(), fingerprintAuthPrefProvider.get(), rememberPasswordEnabledPrefProvider.get(), rootNavigatorProvider.get(), linkButtonHandlerProvider.get());
  }

  public static PaymentSettingsViewModel_Factory create(
      Provider<PaymentMethodService> paymentMethodServiceProvider,
      Provider<FingerprintService> fingerprintServiceProvider,
      Provider<Preference<Boolean>> fingerprintAuthPrefProvider,
      Provider<Preference<Boolean>> rememberPasswordEnabledPrefProvider,
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider) {
    return new PaymentSettingsViewModel_Factory(paymentMethodServiceProvider, fingerprintServiceProvider, fingerprintAuthPrefProvider, rememberPasswordEnabledPrefProvider, rootNavigatorProvider, linkButtonHandlerProvider);
  }

  /**
   * Builds the view model from the values passed in, so each call receives exactly those instances
   * and no provider is consulted.
   */
  public static PaymentSettingsViewModel newInstance(
      PaymentMethodService paymentMethodService, FingerprintService fingerprintService,
      Preference<Boolean> fingerprintAuthPref, Preference<Boolean> rememberPasswordEnabledPref,
      RootNavigator rootNavigator, LinkButtonHandler linkButtonHandler) {
    return new PaymentSettingsViewModel(paymentMethodService, fingerprintService, fingerprintAuthPref, rememberPasswordEnabledPref, rootNavigator, linkButtonHandler);
  }
}
