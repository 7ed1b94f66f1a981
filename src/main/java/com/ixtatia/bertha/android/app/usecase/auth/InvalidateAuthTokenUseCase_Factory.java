/*
 * Builds InvalidateAuthTokenUseCase objects from a TokenStore provider and a ClearUserDataUseCase
 * provider. The second provider can be a ClearUserDataUseCase_Factory, since that class implements
 * Factory and therefore Provider.
 */
package com.ixtatia.bertha.android.app.usecase.auth;

import com.ixtatia.bertha.android.app.data.auth.TokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvalidateAuthTokenUseCase_Factory implements Factory<InvalidateAuthTokenUseCase> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider;

  public InvalidateAuthTokenUseCase_Factory(Provider<TokenStore> tokenStoreProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.clearUserDataUseCaseProvider = clearUserDataUseCaseProvider;
  }

  /**
   * Each call resolves both providers and returns a new use case. When the second provider is
   * ClearUserDataUseCase_Factory, a fresh ClearUserDataUseCase, with its own six lookups, is built
   * as well.
   */
  @Override
  public InvalidateAuthTokenUseCase get() {
    return new InvalidateAuthTokenUseCase(tokenStoreProvider.get(), clearUserDataUseCaseProvider.get());
  }

  public static InvalidateAuthTokenUseCase_Factory create(Provider<TokenStore> tokenStoreProvider,
      Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider) {
    return new InvalidateAuthTokenUseCase_Factory(tokenStoreProvider, clearUserDataUseCaseProvider);
  }

  public static InvalidateAuthTokenUseCase newInstance(TokenStore tokenStore,
      ClearUserDataUseCase clearUserDataUseCase) {
    return new InvalidateAuthTokenUseCase(tokenStore, clearUserDataUseCase);
  }
}
