/*
 * Builds a CryptoManager through its constructor from two Crypto values and the SDK level. Both
 * Crypto arguments come from the single api21CryptoAndApi23CryptoProvider, so that provider's
 * scope decides whether they are the same object.
 */
package com.ixtatia.bertha.android.app.encryption;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoManager_Factory implements Factory<CryptoManager> {
  private final Provider<Crypto> api21CryptoAndApi23CryptoProvider;

  private final Provider<Integer> sdkIntProvider;

  public CryptoManager_Factory(Provider<Crypto> api21CryptoAndApi23CryptoProvider,
      Provider<Integer> sdkIntProvider) {
    this.api21CryptoAndApi23CryptoProvider = api21CryptoAndApi23CryptoProvider;
    this.sdkIntProvider = sdkIntProvider;
  }

  @Override
  public CryptoManager get() {
    // The provider is queried twice, once for each Crypto parameter. The Integer from
    // sdkIntProvider is unboxed to int, so a null there would throw NullPointerException.
    return new CryptoManager(api21CryptoAndApi23CryptoProvider.get(), api21CryptoAndApi23CryptoProvider.get(), sdkIntProvider.get());
  }

  public static CryptoManager_Factory create(Provider<Crypto> api21CryptoAndApi23CryptoProvider,
      Provider<Integer> sdkIntProvider) {
    return new CryptoManager_Factory(api21CryptoAndApi23CryptoProvider, sdkIntProvider);
  }

  /**
   * Unlike get(), this method takes the two Crypto values separately, so callers may pass
   * different objects.
   */
  public static CryptoManager newInstance(Crypto api21Crypto, Crypto api23Crypto, int sdkInt) {
    return new CryptoManager(api21Crypto, api23Crypto, sdkInt);
  }
}
