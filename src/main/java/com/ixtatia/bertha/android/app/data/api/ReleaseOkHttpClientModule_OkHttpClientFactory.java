/*
 * Produces the OkHttpClient from a builder and a CertificatePinner. get() asks the builder
 * provider first and the pinner provider second. It then passes both to the module's
 * okHttpClient(), which decides how they are combined. A null client throws a
 * NullPointerException. The static okHttpClient() runs the module step on instances already at
 * hand.
 */
package com.ixtatia.bertha.android.app.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public final class ReleaseOkHttpClientModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final ReleaseOkHttpClientModule module;

  /**
   * Asked on every get(). Whether the builder is new or shared depends on this provider, not on
   * this class.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<CertificatePinner> certificatePinnerProvider;

  public ReleaseOkHttpClientModule_OkHttpClientFactory(ReleaseOkHttpClientModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<CertificatePinner> certificatePinnerProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  @Override
  public OkHttpClient get() {
    return okHttpClient(module, okHttpClientBuilderProvider.get(), certificatePinnerProvider.get());
  }

  public static ReleaseOkHttpClientModule_OkHttpClientFactory create(
      ReleaseOkHttpClientModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<CertificatePinner> certificatePinnerProvider) {
    return new ReleaseOkHttpClientModule_OkHttpClientFactory(module, okHttpClientBuilderProvider, certificatePinnerProvider);
  }

  /**
   * Only the returned client is checked for null; the builder and pinner go to the module as
   * received.
   */
  public static OkHttpClient okHttpClient(ReleaseOkHttpClientModule instance,
      OkHttpClient.Builder okHttpClientBuilder, CertificatePinner certificatePinner) {
    return Preconditions.checkNotNull(instance.okHttpClient(okHttpClientBuilder, certificatePinner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
