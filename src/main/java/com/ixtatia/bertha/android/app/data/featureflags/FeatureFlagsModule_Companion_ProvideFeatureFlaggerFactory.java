/*
 * Assembles a FeatureFlagger from five dependencies by passing them to the Companion's
 * provideFeatureFlagger: an OkHttpClient, a base URL string, the anonymous actor id string, a
 * LocalFeatureSource and an Android Context. Each get call resolves all five providers in
 * constructor order, then delegates through the static helper. That helper throws a
 * NullPointerException with Dagger's message if the Companion returns null. The two String
 * providers are told apart only by position, so swapping them in create or in the constructor
 * would still compile but would pass the actor id as the base URL.
 */
package com.ixtatia.bertha.android.app.data.featureflags;

import android.content.Context;

import com.ixtatia.bertha.android.lib.featureflags.FeatureFlagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FeatureFlagsModule_Companion_ProvideFeatureFlaggerFactory implements Factory<FeatureFlagger> {
  private final FeatureFlagsModule.Companion module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the baseUrl argument, which comes second, after the client, in every call below.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<String> anonymousActorIdProvider;

  private final Provider<LocalFeatureSource> localFeatureSourceProvider;

  private final Provider<Context> contextProvider;

  public FeatureFlagsModule_Companion_ProvideFeatureFlaggerFactory(
      FeatureFlagsModule.Companion module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider, Provider<String> anonymousActorIdProvider,
      Provider<LocalFeatureSource> localFeatureSourceProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.anonymousActorIdProvider = anonymousActorIdProvider;
    this.localFeatureSourceProvider = localFeatureSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeatureFlagger get() {
    // Providers are resolved in argument order, so if one throws, the ones after it are never
    // resolved.
    return provideFeatureFlagger(module, okHttpClientProvider.get(), baseUrlProvider.get(), anonymousActorIdProvider.get(), localFeatureSourceProvider.get(), contextProvider.get());
  }

  public static FeatureFlagsModule_Companion_ProvideFeatureFlaggerFactory create(
      FeatureFlagsModule.Companion module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider, Provider<String> anonymousActorIdProvider,
      Provider<LocalFeatureSource> localFeatureSourceProvider, Provider<Context> contextProvider) {
    return new FeatureFlagsModule_Companion_ProvideFeatureFlaggerFactory(module, okHttpClientProvider, baseUrlProvider, anonymousActorIdProvider, localFeatureSourceProvider, contextProvider);
  }

  public static FeatureFlagger provideFeatureFlagger(FeatureFlagsModule.Companion instance,
      OkHttpClient okHttpClient, String baseUrl, String anonymousActorId,
      LocalFeatureSource localFeatureSource, Context context) {
    return Preconditions.checkNotNull(instance.provideFeatureFlagger(okHttpClient, baseUrl, anonymousActorId, localFeatureSource, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
