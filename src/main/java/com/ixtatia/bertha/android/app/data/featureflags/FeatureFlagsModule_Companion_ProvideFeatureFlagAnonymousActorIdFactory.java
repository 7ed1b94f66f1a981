/*
 * Provides the feature-flag anonymous actor id string by calling
 * provideFeatureFlagAnonymousActorId on the module's Companion, using an RxSharedPreferences from
 * the provider. get resolves the preferences on each call and delegates to the static helper. That
 * helper rejects a null result with a NullPointerException carrying Dagger's non-@Nullable
 * message. Nothing is cached, so each get call repeats the Companion lookup.
 */
package com.ixtatia.bertha.android.app.data.featureflags;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureFlagsModule_Companion_ProvideFeatureFlagAnonymousActorIdFactory implements Factory<String> {
  /**
   * The Companion whose method computes the id, held so every get call goes through the same
   * object.
   */
  private final FeatureFlagsModule.Companion module;

  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  public FeatureFlagsModule_Companion_ProvideFeatureFlagAnonymousActorIdFactory(
      FeatureFlagsModule.Companion module,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    this.module = module;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
  }

  @Override
  public String get() {
    return provideFeatureFlagAnonymousActorId(module, rxSharedPreferencesProvider.get());
  }

  public static FeatureFlagsModule_Companion_ProvideFeatureFlagAnonymousActorIdFactory create(
      FeatureFlagsModule.Companion module,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return new FeatureFlagsModule_Companion_ProvideFeatureFlagAnonymousActorIdFactory(module, rxSharedPreferencesProvider);
  }

  public static String provideFeatureFlagAnonymousActorId(FeatureFlagsModule.Companion instance,
      RxSharedPreferences rxSharedPreferences) {
    return Preconditions.checkNotNull(instance.provideFeatureFlagAnonymousActorId(rxSharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
