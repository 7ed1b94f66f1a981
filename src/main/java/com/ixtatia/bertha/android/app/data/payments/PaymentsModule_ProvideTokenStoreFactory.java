/*
 * Binds the pumpngo library's TokenProvider interface for injection by passing a
 * FuelingTokenProvider from its provider into PaymentsModule.provideTokenStore. get() resolves
 * that dependency on each call and hands it to the static provideTokenStore. That method rejects a
 * null module result with a NullPointerException carrying the @Provides message.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.ixtatia.bertha.android.app.data.fueling.FuelingTokenProvider;
import com.ixtatia.bertha.android.lib.pumpngo.api.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsModule_ProvideTokenStoreFactory implements Factory<TokenProvider> {
  private final PaymentsModule module;

  private final Provider<FuelingTokenProvider> tokenProvider;

  public PaymentsModule_ProvideTokenStoreFactory(
      PaymentsModule module, Provider<FuelingTokenProvider> tokenProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public TokenProvider get() {
    return provideTokenStore(module, tokenProvider.get());
  }

  public static PaymentsModule_ProvideTokenStoreFactory create(
      PaymentsModule module, Provider<FuelingTokenProvider> tokenProvider) {
    // create only stores the module and the provider; nothing is resolved until get() runs.
    return new PaymentsModule_ProvideTokenStoreFactory(module, tokenProvider);
  }

  public static TokenProvider provideTokenStore(
      PaymentsModule instance, FuelingTokenProvider tokenProvider) {
    return Preconditions.checkNotNull(
        instance.provideTokenStore(tokenProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
