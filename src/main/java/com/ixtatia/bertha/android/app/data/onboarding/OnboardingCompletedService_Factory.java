/*
 * Constructs an OnboardingCompletedService for Dagger from a LegalContentService, an optional
 * FuelType preference and two DataConsent preferences, one for tracking and one for crash
 * reporting. get resolves every provider when called and builds a new service. newInstance does
 * the same from values the caller already holds, and create only stores providers.
 */
package com.ixtatia.bertha.android.app.data.onboarding;

import com.ixtatia.bertha.android.app.data.profile.DataConsent;
import com.ixtatia.bertha.android.lib.api.model.FuelType;
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentService;
import com.f2prateek.rx.preferences2.Preference;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingCompletedService_Factory implements Factory<OnboardingCompletedService> {
  private final Provider<LegalContentService> legalContentServiceProvider;

  /**
   * The Optional wrapper lets the stored preference hold no fuel type at all.
   */
  private final Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider;

  private final Provider<Preference<DataConsent>> trackingConsentPrefProvider;

  /**
   * This has the same type as the tracking consent provider, so the two are told apart only by
   * their position. Swapping them in a constructor call still compiles but hands each consent to
   * the wrong parameter.
   */
  private final Provider<Preference<DataConsent>> crashReportingConsentPrefProvider;

  public OnboardingCompletedService_Factory(
      Provider<LegalContentService> legalContentServiceProvider,
      Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider,
      Provider<Preference<DataConsent>> trackingConsentPrefProvider,
      Provider<Preference<DataConsent>> crashReportingConsentPrefProvider) {
    this.legalContentServiceProvider = legalContentServiceProvider;
    this.fuelTypePrefProvider = fuelTypePrefProvider;
    this.trackingConsentPrefProvider = trackingConsentPrefProvider;
    this.crashReportingConsentPrefProvider = crashReportingConsentPrefProvider;
  }

  @Override
  public OnboardingCompletedService get() {
    // Arguments go in constructor order: legal service, fuel type, tracking consent, then crash
    // reporting consent.
    return new OnboardingCompletedService(legalContentServiceProvider.get(), fuelTypePrefProvider.get(), trackingConsentPrefProvider.get(), crashReportingConsentPrefProvider.get());
  }

  public static OnboardingCompletedService_Factory create(
      Provider<LegalContentService> legalContentServiceProvider,
      Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider,
      Provider<Preference<DataConsent>> trackingConsentPrefProvider,
      Provider<Preference<DataConsent>> crashReportingConsentPrefProvider) {
    return new OnboardingCompletedService_Factory(legalContentServiceProvider, fuelTypePrefProvider, trackingConsentPrefProvider, crashReportingConsentPrefProvider);
  }

  public static OnboardingCompletedService newInstance(
      LegalContentService legalContentService, Preference<Optional<FuelType>> fuelTypePref,
      Preference<DataConsent> trackingConsentPref,
      Preference<DataConsent> crashReportingConsentPref) {
    return new OnboardingCompletedService(legalContentService, fuelTypePref, trackingConsentPref, crashReportingConsentPref);
  }
}
