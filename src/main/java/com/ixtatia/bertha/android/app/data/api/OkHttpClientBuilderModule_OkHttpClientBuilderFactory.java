/*
 * Builds an OkHttpClient.Builder from a TokenStore and an UnauthorizedInterceptor. Each get()
 * first asks both providers for an instance, then passes them to the module's
 * okHttpClientBuilder(). A null result from the module becomes a NullPointerException. The static
 * okHttpClientBuilder() runs the same module step on instances the caller already holds, without
 * touching any provider.
 */
package com.ixtatia.bertha.android.app.data.api;

import com.ixtatia.bertha.android.app.data.auth.TokenStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientBuilderModule_OkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final OkHttpClientBuilderModule module;

  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider;

  public OkHttpClientBuilderModule_OkHttpClientBuilderFactory(OkHttpClientBuilderModule module,
      Provider<TokenStore> tokenStoreProvider,
      Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider) {
    this.module = module;
    this.tokenStoreProvider = tokenStoreProvider;
    this.unauthorizedInterceptorProvider = unauthorizedInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Arguments are evaluated left to right, so the TokenStore provider runs first. If it throws,
    // neither the interceptor provider nor the module is called.
    return okHttpClientBuilder(module, tokenStoreProvider.get(), unauthorizedInterceptorProvider.get());
  }

  public static OkHttpClientBuilderModule_OkHttpClientBuilderFactory create(
      OkHttpClientBuilderModule module, Provider<TokenStore> tokenStoreProvider,
      Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider) {
    return new OkHttpClientBuilderModule_OkHttpClientBuilderFactory(module, tokenStoreProvider, unauthorizedInterceptorProvider);
  }

  /**
   * The module result is checked for null before it is returned, and nothing is cached, so each
   * call reaches the module again.
   */
  public static OkHttpClient.Builder okHttpClientBuilder(OkHttpClientBuilderModule instance,
      TokenStore tokenStore, UnauthorizedInterceptor unauthorizedInterceptor) {
    return Preconditions.checkNotNull(instance.okHttpClientBuilder(tokenStore, unauthorizedInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
