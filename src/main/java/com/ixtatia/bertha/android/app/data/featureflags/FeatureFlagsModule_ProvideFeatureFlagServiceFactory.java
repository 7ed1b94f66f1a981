/*
 * Wraps the static FeatureFlagsModule.provideFeatureFlagService so Dagger can obtain a
 * FeatureFlagService. get pulls a FeatureFlagger from the provider on each call and passes it
 * through the static helper, which rejects a null from the module with a NullPointerException.
 */
package com.ixtatia.bertha.android.app.data.featureflags;

import com.ixtatia.bertha.android.lib.featureflags.FeatureFlagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureFlagsModule_ProvideFeatureFlagServiceFactory implements Factory<FeatureFlagService> {
  private final Provider<FeatureFlagger> featureFlaggerProvider;

  public FeatureFlagsModule_ProvideFeatureFlagServiceFactory(
      Provider<FeatureFlagger> featureFlaggerProvider) {
    this.featureFlaggerProvider = featureFlaggerProvider;
  }

  @Override
  public FeatureFlagService get() {
    return provideFeatureFlagService(featureFlaggerProvider.get());
  }

  public static FeatureFlagsModule_ProvideFeatureFlagServiceFactory create(
      Provider<FeatureFlagger> featureFlaggerProvider) {
    return new FeatureFlagsModule_ProvideFeatureFlagServiceFactory(featureFlaggerProvider);
  }

  /**
   * No caching here, so each call returns whatever the module method produces for that flagger.
   */
  public static FeatureFlagService provideFeatureFlagService(FeatureFlagger featureFlagger) {
    return Preconditions.checkNotNull(FeatureFlagsModule.provideFeatureFlagService(featureFlagger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
