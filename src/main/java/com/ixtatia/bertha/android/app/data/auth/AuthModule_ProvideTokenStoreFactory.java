/*
 * Supplies the TokenStore by calling AuthModule.provideTokenStore with a lazily resolved
 * FeatureFlagService, RxSharedPreferences and Crypto. get() evaluates its arguments left to right:
 * it wraps the feature flag provider in a Lazy without resolving it, then fetches preferences and
 * crypto eagerly. The static provideTokenStore makes the module call and rejects a null result, so
 * direct callers and get() share the same null check.
 */
package com.ixtatia.bertha.android.app.data.auth;

import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.encryption.Crypto;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideTokenStoreFactory implements Factory<TokenStore> {
  private final AuthModule module;

  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  private final Provider<Crypto> cryptoProvider;

  public AuthModule_ProvideTokenStoreFactory(AuthModule module,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider, Provider<Crypto> cryptoProvider) {
    this.module = module;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
    this.cryptoProvider = cryptoProvider;
  }

  @Override
  public TokenStore get() {
    // This call does not itself resolve the FeatureFlagService. That happens on the first get() of
    // the Lazy, and the same Lazy then returns the same service for every later call.
    return provideTokenStore(module, DoubleCheck.lazy(featureFlagServiceProvider), rxSharedPreferencesProvider.get(), cryptoProvider.get());
  }

  public static AuthModule_ProvideTokenStoreFactory create(AuthModule module,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider, Provider<Crypto> cryptoProvider) {
    return new AuthModule_ProvideTokenStoreFactory(module, featureFlagServiceProvider, rxSharedPreferencesProvider, cryptoProvider);
  }

  public static TokenStore provideTokenStore(AuthModule module,
      Lazy<FeatureFlagService> featureFlagService, RxSharedPreferences rxSharedPreferences,
      Crypto crypto) {
    // A null TokenStore from the module throws NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNull(module.provideTokenStore(featureFlagService, rxSharedPreferences, crypto), "Cannot return null from a non-@Nullable @Provides method");
  }
}
