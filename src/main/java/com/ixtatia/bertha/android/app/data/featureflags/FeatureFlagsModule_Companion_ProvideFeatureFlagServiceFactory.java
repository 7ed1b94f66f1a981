/*
 * Builds a FeatureFlagService by handing a FeatureFlagger from its provider to the Companion's
 * provideFeatureFlagService method. get resolves the flagger anew on each call and goes through
 * the static helper. That helper throws a NullPointerException with Dagger's message if the
 * Companion returns null.
 */
package com.ixtatia.bertha.android.app.data.featureflags;

import com.ixtatia.bertha.android.lib.featureflags.FeatureFlagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureFlagsModule_Companion_ProvideFeatureFlagServiceFactory implements Factory<FeatureFlagService> {
  private final FeatureFlagsModule.Companion module;

  private final Provider<FeatureFlagger> featureFlaggerProvider;

  public FeatureFlagsModule_Companion_ProvideFeatureFlagServiceFactory(
      FeatureFlagsModule.Companion module, Provider<FeatureFlagger> featureFlaggerProvider) {
    this.module = module;
    this.featureFlaggerProvider = featureFlaggerProvider;
  }

  @Override
  public FeatureFlagService get() {
    return provideFeatureFlagService(module, featureFlaggerProvider.get());
  }

  public static FeatureFlagsModule_Companion_ProvideFeatureFlagServiceFactory create(
      FeatureFlagsModule.Companion module, Provider<FeatureFlagger> featureFlaggerProvider) {
    return new FeatureFlagsModule_Companion_ProvideFeatureFlagServiceFactory(module, featureFlaggerProvider);
  }

  public static FeatureFlagService provideFeatureFlagService(FeatureFlagsModule.Companion instance,
      FeatureFlagger featureFlagger) {
    // The null check makes a null from the module fail right at injection time rather than later,
    // where the service is used.
    return Preconditions.checkNotNull(instance.provideFeatureFlagService(featureFlagger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
