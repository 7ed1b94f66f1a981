/*
 * Builds UserUpdateService through its constructor, passing a BerthaApi resolved from
 * berthaApiProvider on each get(). newInstance is the static entry point for callers that already
 * hold a BerthaApi. No null check is applied, because a constructor call cannot yield null.
 */
package com.ixtatia.bertha.android.app.data.profile;

import com.ixtatia.bertha.android.lib.api.BerthaApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserUpdateService_Factory implements Factory<UserUpdateService> {
  private final Provider<BerthaApi> berthaApiProvider;

  public UserUpdateService_Factory(Provider<BerthaApi> berthaApiProvider) {
    this.berthaApiProvider = berthaApiProvider;
  }

  @Override
  public UserUpdateService get() {
    return newInstance(berthaApiProvider.get());
  }

  public static UserUpdateService_Factory create(Provider<BerthaApi> berthaApiProvider) {
    return new UserUpdateService_Factory(berthaApiProvider);
  }

  public static UserUpdateService newInstance(BerthaApi berthaApi) {
    return new UserUpdateService(berthaApi);
  }
}
