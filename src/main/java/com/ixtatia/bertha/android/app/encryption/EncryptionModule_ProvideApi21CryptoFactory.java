/*
 * Supplies Api21Crypto by resolving an Application and RxSharedPreferences from their providers
 * and passing both to EncryptionModule.provideApi21Crypto(). Both providers are read on every
 * get(), so no instance is cached here.
 */
package com.ixtatia.bertha.android.app.encryption;

import android.app.Application;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncryptionModule_ProvideApi21CryptoFactory implements Factory<Api21Crypto> {
  private final EncryptionModule module;

  private final Provider<Application> appProvider;

  private final Provider<RxSharedPreferences> preferencesProvider;

  public EncryptionModule_ProvideApi21CryptoFactory(EncryptionModule module,
      Provider<Application> appProvider, Provider<RxSharedPreferences> preferencesProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Api21Crypto get() {
    // The Application is resolved before the preferences, following Java's left-to-right
    // evaluation of arguments.
    return provideApi21Crypto(module, appProvider.get(), preferencesProvider.get());
  }

  public static EncryptionModule_ProvideApi21CryptoFactory create(EncryptionModule module,
      Provider<Application> appProvider, Provider<RxSharedPreferences> preferencesProvider) {
    return new EncryptionModule_ProvideApi21CryptoFactory(module, appProvider, preferencesProvider);
  }

  public static Api21Crypto provideApi21Crypto(EncryptionModule instance, Application app,
      RxSharedPreferences preferences) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideApi21Crypto(app, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
