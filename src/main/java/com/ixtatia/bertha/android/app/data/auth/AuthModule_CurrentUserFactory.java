/*
 * Supplies the stored current user, a Preference holding an Optional User, by calling
 * AuthModule.currentUser with shared preferences, Moshi, Crypto and a lazily resolved
 * FeatureFlagService. get() fetches the first three dependencies eagerly, in argument order. The
 * feature flag service is wrapped so that it is not requested until the module code asks for it.
 */
package com.ixtatia.bertha.android.app.data.auth;

import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.encryption.Crypto;
import com.ixtatia.bertha.android.lib.api.model.User;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.gojuno.koptional.Optional;
import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_CurrentUserFactory implements Factory<Preference<Optional<User>>> {
  private final AuthModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Crypto> cryptoProvider;

  /**
   * Kept as a Provider rather than resolved in get(), because it reaches the module only as a
   * Lazy.
   */
  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  public AuthModule_CurrentUserFactory(AuthModule module,
      Provider<RxSharedPreferences> prefsProvider, Provider<Moshi> moshiProvider,
      Provider<Crypto> cryptoProvider, Provider<FeatureFlagService> featureFlagServiceProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.moshiProvider = moshiProvider;
    this.cryptoProvider = cryptoProvider;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
  }

  @Override
  public Preference<Optional<User>> get() {
    // DoubleCheck.lazy builds a fresh Lazy on each get() call. Within that Lazy, the first get()
    // pulls from the provider and later calls return the same memoized service.
    return currentUser(module, prefsProvider.get(), moshiProvider.get(), cryptoProvider.get(), DoubleCheck.lazy(featureFlagServiceProvider));
  }

  public static AuthModule_CurrentUserFactory create(AuthModule module,
      Provider<RxSharedPreferences> prefsProvider, Provider<Moshi> moshiProvider,
      Provider<Crypto> cryptoProvider, Provider<FeatureFlagService> featureFlagServiceProvider) {
    return new AuthModule_CurrentUserFactory(module, prefsProvider, moshiProvider, cryptoProvider, featureFlagServiceProvider);
  }

  public static Preference<Optional<User>> currentUser(AuthModule module,
      RxSharedPreferences prefs, Moshi moshi, Crypto crypto,
      Lazy<FeatureFlagService> featureFlagService) {
    // A null return from the module fails here with a NullPointerException rather than reaching
    // injection sites.
    return Preconditions.checkNotNull(module.currentUser(prefs, moshi, crypto, featureFlagService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
