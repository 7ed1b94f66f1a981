/*
 * Creates RealUserService objects from three providers: the BerthaApi client, the TokenStore and
 * the persisted current-user preference, a Preference of Optional User. get() resolves the
 * providers in that order and passes the values to newInstance, which calls the RealUserService
 * constructor. The static create and newInstance let callers build either the factory or the
 * service directly.
 */
package com.ixtatia.bertha.android.app.data.auth;

import com.ixtatia.bertha.android.lib.api.BerthaApi;
import com.ixtatia.bertha.android.lib.api.model.User;
import com.f2prateek.rx.preferences2.Preference;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealUserService_Factory implements Factory<RealUserService> {
  private final Provider<BerthaApi> berthaApiProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  /**
   * Has the same Preference of Optional User type that AuthModule.currentUser returns.
   */
  private final Provider<Preference<Optional<User>>> persistedUserProvider;

  public RealUserService_Factory(Provider<BerthaApi> berthaApiProvider,
      Provider<TokenStore> tokenStoreProvider,
      Provider<Preference<Optional<User>>> persistedUserProvider) {
    this.berthaApiProvider = berthaApiProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.persistedUserProvider = persistedUserProvider;
  }

  @Override
  public RealUserService get() {
    // Each call constructs a new RealUserService; any sharing of the API, token store or
    // preference comes from the providers.
    return newInstance(berthaApiProvider.get(), tokenStoreProvider.get(), persistedUserProvider.get());
  }

  public static RealUserService_Factory create(Provider<BerthaApi> berthaApiProvider,
      Provider<TokenStore> tokenStoreProvider,
      Provider<Preference<Optional<User>>> persistedUserProvider) {
    return new RealUserService_Factory(berthaApiProvider, tokenStoreProvider, persistedUserProvider);
  }

  public static RealUserService newInstance(BerthaApi berthaApi, TokenStore tokenStore,
      Preference<Optional<User>> persistedUser) {
    return new RealUserService(berthaApi, tokenStore, persistedUser);
  }
}
