/*
 * Supplies MainCoordinator objects for Dagger from providers of an onboarding-completed service, a
 * legal-content service, a Boolean preference and a payment-flow coordinator. get() resolves all
 * four on each call and passes them to the constructor in that order; create() only stores
 * providers, and newInstance() builds directly from objects already at hand. The Boolean
 * preference arrives as a Preference object, not its value, so the coordinator can read or change
 * the stored flag later instead of seeing a snapshot taken at build time.
 */
package com.ixtatia.bertha.android.app.ui;

import com.ixtatia.bertha.android.app.data.onboarding.OnboardingCompletedService;
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentFlowCoordinator;
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentService;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainCoordinator_Factory implements Factory<MainCoordinator> {
  private final Provider<OnboardingCompletedService> onboardingCompletedServiceProvider;

  private final Provider<LegalContentService> legalContentServiceProvider;

  /**
   * A provider of a preference handle: the stored Boolean is not read here at all, only when the
   * coordinator asks the handle for it.
   */
  private final Provider<Preference<Boolean>> firstAppLaunchTrackedPrefProvider;

  private final Provider<PaymentFlowCoordinator> paymentFlowCoordinatorProvider;

  public MainCoordinator_Factory(
      Provider<OnboardingCompletedService> onboardingCompletedServiceProvider,
      Provider<LegalContentService> legalContentServiceProvider,
      Provider<Preference<Boolean>> firstAppLaunchTrackedPrefProvider,
      Provider<PaymentFlowCoordinator> paymentFlowCoordinatorProvider) {
    this.onboardingCompletedServiceProvider = onboardingCompletedServiceProvider;
    this.legalContentServiceProvider = legalContentServiceProvider;
    this.firstAppLaunchTrackedPrefProvider = firstAppLaunchTrackedPrefProvider;
    this.paymentFlowCoordinatorProvider = paymentFlowCoordinatorProvider;
  }

  @Override
  public MainCoordinator get() {
    // Every call of get() resolves each provider anew, so repeated calls build separate
    // coordinators that share dependencies only where those bindings are scoped.
    return new MainCoordinator(onboardingCompletedServiceProvider.get(), legalContentServiceProvider.get(), firstAppLaunchTrackedPrefProvider.get(), paymentFlowCoordinatorProvider.get());
  }

  public static MainCoordinator_Factory create(
      Provider<OnboardingCompletedService> onboardingCompletedServiceProvider,
      Provider<LegalContentService> legalContentServiceProvider,
      Provider<Preference<Boolean>> firstAppLaunchTrackedPrefProvider,
      Provider<PaymentFlowCoordinator> paymentFlowCoordinatorProvider) {
    return new MainCoordinator_Factory(onboardingCompletedServiceProvider, legalContentServiceProvider, firstAppLaunchTrackedPrefProvider, paymentFlowCoordinatorProvider);
  }

  public static MainCoordinator newInstance(
      OnboardingCompletedService onboardingCompletedService,
      LegalContentService legalContentService, Preference<Boolean> firstAppLaunchTrackedPref,
      PaymentFlowCoordinator paymentFlowCoordinator) {
    return new MainCoordinator(onboardingCompletedService, legalContentService, firstAppLaunchTrackedPref, paymentFlowCoordinator);
  }
}
