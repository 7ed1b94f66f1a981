/*
 * Builds the Crypto binding by resolving Api21Crypto, Api23Crypto and the SDK level, then letting
 * EncryptionModule.provideCryptoManager() produce the result from them. Both Crypto
 * implementations are resolved on every get(), whichever one the module ends up using.
 */
package com.ixtatia.bertha.android.app.encryption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncryptionModule_ProvideCryptoManagerFactory implements Factory<Crypto> {
  private final EncryptionModule module;

  private final Provider<Api21Crypto> api21CryptoProvider;

  private final Provider<Api23Crypto> api23CryptoProvider;

  private final Provider<Integer> sdkIntProvider;

  public EncryptionModule_ProvideCryptoManagerFactory(EncryptionModule module,
      Provider<Api21Crypto> api21CryptoProvider, Provider<Api23Crypto> api23CryptoProvider,
      Provider<Integer> sdkIntProvider) {
    this.module = module;
    this.api21CryptoProvider = api21CryptoProvider;
    this.api23CryptoProvider = api23CryptoProvider;
    this.sdkIntProvider = sdkIntProvider;
  }

  @Override
  public Crypto get() {
    // Arguments are evaluated left to right, so Api21Crypto is resolved first. The Integer from
    // sdkIntProvider is unboxed to int, so a null would throw NullPointerException.
    return provideCryptoManager(module, api21CryptoProvider.get(), api23CryptoProvider.get(), sdkIntProvider.get());
  }

  public static EncryptionModule_ProvideCryptoManagerFactory create(EncryptionModule module,
      Provider<Api21Crypto> api21CryptoProvider, Provider<Api23Crypto> api23CryptoProvider,
      Provider<Integer> sdkIntProvider) {
    return new EncryptionModule_ProvideCryptoManagerFactory(module, api21CryptoProvider, api23CryptoProvider, sdkIntProvider);
  }

  public static Crypto provideCryptoManager(EncryptionModule instance, Api21Crypto api21Crypto,
      Api23Crypto api23Crypto, int sdkInt) {
    // A null Crypto from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCryptoManager(api21Crypto, api23Crypto, sdkInt), "Cannot return null from a non-@Nullable @Provides method");
  }
}
