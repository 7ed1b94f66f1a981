/*
 * Builds LastStepViewModel instances from a feature flagger and the root navigator. get fetches
 * both from their providers on every call, so each call returns a new view model, while
 * newInstance skips the providers and uses the given objects.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.laststep;

import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.lib.featureflags.FeatureFlagger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class LastStepViewModel_Factory implements Factory<LastStepViewModel> {
  private final Provider<FeatureFlagger> featureFlaggerProvider;

  private final Provider<RootNavigator> rootNavigatorProvider;

  public LastStepViewModel_Factory(
      Provider<FeatureFlagger> featureFlaggerProvider,
      Provider<RootNavigator> rootNavigatorProvider) {
    this.featureFlaggerProvider = featureFlaggerProvider;
    this.rootNavigatorProvider = rootNavigatorProvider;
  }

  @Override
  public LastStepViewModel get() {
    // The argument order mirrors the constructor: flagger first, navigator second. The two types
    // differ, so swapping them fails to compile.
    return new LastStepViewModel(featureFlaggerProvider.get(), rootNavigatorProvider.get());
  }

  public static LastStepViewModel_Factory create(
      Provider<FeatureFlagger> featureFlaggerProvider,
      Provider<RootNavigator> rootNavigatorProvider) {
    return new LastStepViewModel_Factory(featureFlaggerProvider, rootNavigatorProvider);
  }

  public static LastStepViewModel newInstance(
      FeatureFlagger featureFlagger, RootNavigator rootNavigator) {
    return new LastStepViewModel(featureFlagger, rootNavigator);
  }
}
