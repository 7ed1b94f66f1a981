/*
 * Creates AuthService objects from the BerthaApi and TokenStore providers. get() resolves both, in
 * that order, and hands them to newInstance, which calls the AuthService constructor.
 */
package com.ixtatia.bertha.android.app.data.auth;

import com.ixtatia.bertha.android.lib.api.BerthaApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthService_Factory implements Factory<AuthService> {
  private final Provider<BerthaApi> berthaApiProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  public AuthService_Factory(Provider<BerthaApi> berthaApiProvider,
      Provider<TokenStore> tokenStoreProvider) {
    this.berthaApiProvider = berthaApiProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public AuthService get() {
    // Nothing is kept, so each get() constructs a separate AuthService over whatever API and token
    // store the providers return.
    return newInstance(berthaApiProvider.get(), tokenStoreProvider.get());
  }

  public static AuthService_Factory create(Provider<BerthaApi> berthaApiProvider,
      Provider<TokenStore> tokenStoreProvider) {
    return new AuthService_Factory(berthaApiProvider, tokenStoreProvider);
  }

  public static AuthService newInstance(BerthaApi berthaApi, TokenStore tokenStore) {
    return new AuthService(berthaApi, tokenStore);
  }
}
