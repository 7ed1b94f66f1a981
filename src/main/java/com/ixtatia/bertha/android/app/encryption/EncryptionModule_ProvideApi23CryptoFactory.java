/*
 * Supplies Api23Crypto by calling EncryptionModule.provideApi23Crypto(), which takes no
 * dependencies. get() and the static method share one path and reject null with a
 * NullPointerException.
 */
package com.ixtatia.bertha.android.app.encryption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EncryptionModule_ProvideApi23CryptoFactory implements Factory<Api23Crypto> {
  private final EncryptionModule module;

  public EncryptionModule_ProvideApi23CryptoFactory(EncryptionModule module) {
    this.module = module;
  }

  @Override
  public Api23Crypto get() {
    return provideApi23Crypto(module);
  }

  public static EncryptionModule_ProvideApi23CryptoFactory create(EncryptionModule module) {
    return new EncryptionModule_ProvideApi23CryptoFactory(module);
  }

  public static Api23Crypto provideApi23Crypto(EncryptionModule instance) {
    return Preconditions.checkNotNull(instance.provideApi23Crypto(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
