/*
 * Provides the anonymous actor id string through the static
 * FeatureFlagsModule.provideFeatureFlagAnonymousActorId, so unlike the Companion variant it holds
 * no module instance. get resolves RxSharedPreferences from its provider on each call and passes
 * it to the static helper. That helper fails with a NullPointerException carrying Dagger's message
 * if the module returns null.
 */
package com.ixtatia.bertha.android.app.data.featureflags;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureFlagsModule_ProvideFeatureFlagAnonymousActorIdFactory implements Factory<String> {
  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public FeatureFlagsModule_ProvideFeatureFlagAnonymousActorIdFactory(
      Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
  }

  @Override
  public String get() {
    return provideFeatureFlagAnonymousActorId(rxSharedPreferencesProvider.get());
  }

  public static FeatureFlagsModule_ProvideFeatureFlagAnonymousActorIdFactory create(
      Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return new FeatureFlagsModule_ProvideFeatureFlagAnonymousActorIdFactory(rxSharedPreferencesProvider);
  }

  /**
   * Callable without a factory when the preferences are already at hand.
   */
  public static String provideFeatureFlagAnonymousActorId(RxSharedPreferences rxSharedPreferences) {
    return Preconditions.checkNotNull(FeatureFlagsModule.provideFeatureFlagAnonymousActorId(rxSharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
