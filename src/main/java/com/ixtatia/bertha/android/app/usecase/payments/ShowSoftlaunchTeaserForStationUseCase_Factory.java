/*
 * Produces ShowSoftlaunchTeaserForStationUseCase objects via Dagger's Factory interface. Besides a
 * SoftLaunchTeaserService provider and a FeatureFlagService provider, it takes a provider of
 * IsPaymentEnabledForStationUseCase, so one use case is injected into another. get() resolves all
 * three providers on each call and constructs the result. newInstance takes the three objects
 * directly.
 */
package com.ixtatia.bertha.android.app.usecase.payments;

import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.data.softlaunchteaser.SoftLaunchTeaserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowSoftlaunchTeaserForStationUseCase_Factory implements Factory<ShowSoftlaunchTeaserForStationUseCase> {
  /**
   * Yields the IsPaymentEnabledForStationUseCase handed to the teaser use case. When this provider
   * is wired to IsPaymentEnabledForStationUseCase_Factory, each get() here also builds a new
   * payment-enabled use case, because that factory's get() calls new every time.
   */
  private final Provider<IsPaymentEnabledForStationUseCase> isPaymentEnabledForStationUseCaseProvider;

  private final Provider<SoftLaunchTeaserService> softLaunchTeaserServiceProvider;

  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  public ShowSoftlaunchTeaserForStationUseCase_Factory(
      Provider<IsPaymentEnabledForStationUseCase> isPaymentEnabledForStationUseCaseProvider,
      Provider<SoftLaunchTeaserService> softLaunchTeaserServiceProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider) {
    this.isPaymentEnabledForStationUseCaseProvider = isPaymentEnabledForStationUseCaseProvider;
    this.softLaunchTeaserServiceProvider = softLaunchTeaserServiceProvider;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
  }

  @Override
  public ShowSoftlaunchTeaserForStationUseCase get() {
    // Argument order is the payment-enabled use case, then the teaser service, then the feature
    // flag service, matching the constructor.
    return new ShowSoftlaunchTeaserForStationUseCase(isPaymentEnabledForStationUseCaseProvider.get(), softLaunchTeaserServiceProvider.get(), featureFlagServiceProvider.get());
  }

  public static ShowSoftlaunchTeaserForStationUseCase_Factory create(
      Provider<IsPaymentEnabledForStationUseCase> isPaymentEnabledForStationUseCaseProvider,
      Provider<SoftLaunchTeaserService> softLaunchTeaserServiceProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider) {
    return new ShowSoftlaunchTeaserForStationUseCase_Factory(isPaymentEnabledForStationUseCaseProvider, softLaunchTeaserServiceProvider, featureFlagServiceProvider);
  }

  public static ShowSoftlaunchTeaserForStationUseCase newInstance(
      IsPaymentEnabledForStationUseCase isPaymentEnabledForStationUseCase,
      SoftLaunchTeaserService softLaunchTeaserService, FeatureFlagService featureFlagService) {
    return new ShowSoftlaunchTeaserForStationUseCase(isPaymentEnabledForStationUseCase, softLaunchTeaserService, featureFlagService);
  }
}
