/*
 * Creates the BerthaApi from an OkHttpClient, a Moshi instance and a base URL String. get()
 * resolves the three providers in that order and hands the results to the module's berthaApi(). A
 * null result throws a NullPointerException. The static berthaApi() runs the same module step for
 * callers that already hold all three values.
 */
package com.ixtatia.bertha.android.app.data.api;

import com.ixtatia.bertha.android.lib.api.BerthaApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ReleaseBerthaApiModule_BerthaApiFactory implements Factory<BerthaApi> {
  private final ReleaseBerthaApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * This String provider is the only source of the base URL; whatever String it returns goes to
   * the module unchanged.
   */
  private final Provider<String> baseUrlProvider;

  public ReleaseBerthaApiModule_BerthaApiFactory(ReleaseBerthaApiModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public BerthaApi get() {
    // Provider order matters on failure. If the OkHttpClient provider throws, the Moshi and base
    // URL providers are never asked.
    return berthaApi(module, okHttpClientProvider.get(), moshiProvider.get(), baseUrlProvider.get());
  }

  public static ReleaseBerthaApiModule_BerthaApiFactory create(ReleaseBerthaApiModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider,
      Provider<String> baseUrlProvider) {
    return new ReleaseBerthaApiModule_BerthaApiFactory(module, okHttpClientProvider, moshiProvider, baseUrlProvider);
  }

  public static BerthaApi berthaApi(ReleaseBerthaApiModule instance, OkHttpClient okHttpClient,
      Moshi moshi, String baseUrl) {
    return Preconditions.checkNotNull(instance.berthaApi(okHttpClient, moshi, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
