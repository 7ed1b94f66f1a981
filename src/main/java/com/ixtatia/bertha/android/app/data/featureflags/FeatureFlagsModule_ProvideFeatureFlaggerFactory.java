/*
 * Builds a FeatureFlagger by resolving an OkHttpClient, a base URL, the anonymous actor id, a
 * LocalFeatureSource and a Context from their providers. It passes them to the static
 * FeatureFlagsModule.provideFeatureFlagger. It mirrors the Companion-based factory but holds no
 * module instance. A null from the module becomes a NullPointerException with Dagger's
 * non-@Nullable message.
 */
package com.ixtatia.bertha.android.app.data.featureflags;

import android.content.Context;

import com.ixtatia.bertha.android.lib.featureflags.FeatureFlagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FeatureFlagsModule_ProvideFeatureFlaggerFactory implements Factory<FeatureFlagger> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> baseUrlProvider;

  /**
   * Shares the String type with baseUrlProvider, so the two are matched only by position in the
   * constructor and in create; swapping them still compiles.
   */
  private final Provider<String> anonymousActorIdProvider;

  private final Provider<LocalFeatureSource> localFeatureSourceProvider;

  private final Provider<Context> contextProvider;

  public FeatureFlagsModule_ProvideFeatureFlaggerFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider,
      Provider<String> anonymousActorIdProvider,
      Provider<LocalFeatureSource> localFeatureSourceProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.anonymousActorIdProvider = anonymousActorIdProvider;
    this.localFeatureSourceProvider = localFeatureSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeatureFlagger get() {
    // Each get call resolves all five providers in argument order, so a new FeatureFlagger is
    // produced per call unless the module returns a shared one.
    return provideFeatureFlagger(okHttpClientProvider.get(), baseUrlProvider.get(), anonymousActorIdProvider.get(), localFeatureSourceProvider.get(), contextProvider.get());
  }

  public static FeatureFlagsModule_ProvideFeatureFlaggerFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider,
      Provider<String> anonymousActorIdProvider,
      Provider<LocalFeatureSource> localFeatureSourceProvider, Provider<Context> contextProvider) {
    return new FeatureFlagsModule_ProvideFeatureFlaggerFactory(okHttpClientProvider, baseUrlProvider, anonymousActorIdProvider, localFeatureSourceProvider, contextProvider);
  }

  public static FeatureFlagger provideFeatureFlagger(OkHttpClient okHttpClient, String baseUrl,
      String anonymousActorId, LocalFeatureSource localFeatureSource, Context context) {
    return Preconditions.checkNotNull(FeatureFlagsModule.provideFeatureFlagger(okHttpClient, baseUrl, anonymousActorId, localFeatureSource, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
