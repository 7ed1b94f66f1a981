/*
 * Produces IsPaymentEnabledForStationUseCase objects through Dagger's Factory interface from one
 * FeatureFlagService provider. get() resolves the provider and passes the result to the
 * constructor. create wraps a provider, and newInstance takes the service itself.
 */
package com.ixtatia.bertha.android.app.usecase.payments;

import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsPaymentEnabledForStationUseCase_Factory implements Factory<IsPaymentEnabledForStationUseCase> {
  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  public IsPaymentEnabledForStationUseCase_Factory(
      Provider<FeatureFlagService> featureFlagServiceProvider) {
    this.featureFlagServiceProvider = featureFlagServiceProvider;
  }

  @Override
  public IsPaymentEnabledForStationUseCase get() {
    // Constructs a new use case per call. Whether the feature flag service is shared is up to its
    // provider.
    return new IsPaymentEnabledForStationUseCase(featureFlagServiceProvider.get());
  }

  public static IsPaymentEnabledForStationUseCase_Factory create(
      Provider<FeatureFlagService> featureFlagServiceProvider) {
    return new IsPaymentEnabledForStationUseCase_Factory(featureFlagServiceProvider);
  }

  public static IsPaymentEnabledForStationUseCase newInstance(
      FeatureFlagService featureFlagService) {
    return new IsPaymentEnabledForStationUseCase(featureFlagService);
  }
}
