/*
 * Builds PaymentFlowAuthUseCase objects for Dagger's Factory interface from a FeatureFlagService
 * provider, a FingerprintService provider and three Boolean preference providers. The constructor
 * and create both store the five providers unresolved. get() resolves them all on each call and
 * constructs the use case, while newInstance takes the five values directly. The three preference
 * providers carry the same names as those in DeletePaymentMethodUseCase_Factory.
 */
package com.ixtatia.bertha.android.app.usecase.payments;

import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.data.fingerprint.FingerprintService;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentFlowAuthUseCase_Factory implements Factory<PaymentFlowAuthUseCase> {
  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  private final Provider<FingerprintService> fingerprintServiceProvider;

  /**
   * The three Preference<Boolean> providers cannot be told apart by type. Their order here, in the
   * constructor and in get() is all that ties each one to its parameter.
   */
  private final Provider<Preference<Boolean>> rememberPasswordEnabledPrefProvider;

  private final Provider<Preference<Boolean>> fingerprintAuthPrefProvider;

  private final Provider<Preference<Boolean>> hasCompletedPaymentFlowOncePrefProvider;

  public PaymentFlowAuthUseCase_Factory(Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<FingerprintService> fingerprintServiceProvider,
      Provider<Preference<Boolean>> rememberPasswordEnabledPrefProvider,
      Provider<Preference<Boolean>> fingerprintAuthPrefProvider,
      Provider<Preference<Boolean>> hasCompletedPaymentFlowOncePrefProvider) {
    this.featureFlagServiceProvider = featureFlagServiceProvider;
    this.fingerprintServiceProvider = fingerprintServiceProvider;
    this.rememberPasswordEnabledPrefProvider = rememberPasswordEnabledPrefProvider;
    this.fingerprintAuthPrefProvider = fingerprintAuthPrefProvider;
    this.hasCompletedPaymentFlowOncePrefProvider = hasCompletedPaymentFlowOncePrefProvider;
  }

  @Override
  public PaymentFlowAuthUseCase get() {
    // Resolves the five providers on every call and passes them positionally, feature flags first
    // and the three preferences last. Each call yields a new use case.
    return new PaymentFlowAuthUseCase(featureFlagServiceProvider.get(), fingerprintServiceProvider.get(), rememberPasswordEnabledPrefProvider.get(), fingerprintAuthPrefProvider.get(), hasCompletedPaymentFlowOncePrefProvider.get());
  }

  public static PaymentFlowAuthUseCase_Factory create(
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<FingerprintService> fingerprintServiceProvider,
      Provider<Preference<Boolean>> rememberPasswordEnabledPrefProvider,
      Provider<Preference<Boolean>> fingerprintAuthPrefProvider,
      Provider<Preference<Boolean>> hasCompletedPaymentFlowOncePrefProvider) {
    return new PaymentFlowAuthUseCase_Factory(featureFlagServiceProvider, fingerprintServiceProvider, rememberPasswordEnabledPrefProvider, fingerprintAuthPrefProvider, hasCompletedPaymentFlowOncePrefProvider);
  }

  /**
   * Uses the given values as they are, in the same order as get(), without any provider lookup.
   */
  public static PaymentFlowAuthUseCase newInstance(FeatureFlagService featureFlagService,
      FingerprintService fingerprintService, Preference<Boolean> rememberPasswordEnabledPref,
      Preference<Boolean> fingerprintAuthPref, Preference<Boolean> hasCompletedPaymentFlowOncePref) {
    return new PaymentFlowAuthUseCase(featureFlagService, fingerprintService, rememberPasswordEnabledPref, fingerprintAuthPref, hasCompletedPaymentFlowOncePref);
  }
}
