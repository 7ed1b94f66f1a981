/*
 * Provides PaymentLiveBannerEngine instances to Dagger, each built from a feature flag service, a
 * payment method service and a preference holding a PaymentLiveBannerState. get asks all three
 * providers for a value on each call and passes them to the constructor in that order. create
 * stores the providers, and newInstance skips them.
 */
package com.ixtatia.bertha.android.app.ui.explore;

import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService;
import com.ixtatia.bertha.android.app.data.profile.PaymentLiveBannerState;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentLiveBannerEngine_Factory implements Factory<PaymentLiveBannerEngine> {
  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  private final Provider<PaymentMethodService> paymentMethodServiceProvider;

  /**
   * Supplies a Preference wrapper around the stored PaymentLiveBannerState, not the state value
   * itself.
   */
  private final Provider<Preference<PaymentLiveBannerState>> paymentLiveBannerStatePrefProvider;

  public PaymentLiveBannerEngine_Factory(
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<PaymentMethodService> paymentMethodServiceProvider,
      Provider<Preference<PaymentLiveBannerState>> paymentLiveBannerStatePrefProvider) {
    this.featureFlagServiceProvider = featureFlagServiceProvider;
    this.paymentMethodServiceProvider = paymentMethodServiceProvider;
    this.paymentLiveBannerStatePrefProvider = paymentLiveBannerStatePrefProvider;
  }

  /**
   * Makes three provider calls per invocation and returns a new engine each time; whether the view
   * model and other users share one depends on the binding's scope.
   */
  @Override
  public PaymentLiveBannerEngine get() {
    return new PaymentLiveBannerEngine(
        featureFlagServiceProvider.get(), paymentMethodServiceProvider.get(), paymentLiveBannerStatePrefProvider.get());
  }

  public static PaymentLiveBannerEngine_Factory create(
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<PaymentMethodService> paymentMethodServiceProvider,
      Provider<Preference<PaymentLiveBannerState>> paymentLiveBannerStatePrefProvider) {
    return new PaymentLiveBannerEngine_Factory(featureFlagServiceProvider, paymentMethodServiceProvider, paymentLiveBannerStatePrefProvider);
  }

  public static PaymentLiveBannerEngine newInstance(FeatureFlagService featureFlagService,
      PaymentMethodService paymentMethodService,
      Preference<PaymentLiveBannerState> paymentLiveBannerStatePref) {
    return new PaymentLiveBannerEngine(featureFlagService, paymentMethodService, paymentLiveBannerStatePref);
  }
}
