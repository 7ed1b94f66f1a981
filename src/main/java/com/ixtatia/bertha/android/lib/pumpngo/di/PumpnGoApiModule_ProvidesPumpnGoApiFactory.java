/*
 * Wraps the module's PumpnGoApi provides method as a Dagger Factory. It keeps the module and three
 * Providers, and each get() pulls the environment, OkHttp builder and token provider and hands
 * them to the module's method. The static create and providesPumpnGoApi methods let callers build
 * the factory or call the provides method without going through get().
 */
package com.ixtatia.bertha.android.lib.pumpngo.di;

import com.ixtatia.bertha.android.lib.pumpngo.api.PumpnGoApi;
import com.ixtatia.bertha.android.lib.pumpngo.api.PumpnGoEnvironment;
import com.ixtatia.bertha.android.lib.pumpngo.api.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PumpnGoApiModule_ProvidesPumpnGoApiFactory implements Factory<PumpnGoApi> {
  private final PumpnGoApiModule module;

  private final Provider<PumpnGoEnvironment> environmentProvider;

  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  private final Provider<TokenProvider> tokenProvider;

  public PumpnGoApiModule_ProvidesPumpnGoApiFactory(
      PumpnGoApiModule module,
      Provider<PumpnGoEnvironment> environmentProvider,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      Provider<TokenProvider> tokenProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public PumpnGoApi get() {
    // Every call asks each of the three providers again and caches nothing, so whether repeated
    // calls share an instance depends on the providers passed in.
    return providesPumpnGoApi(
        module,
        environmentProvider.get(),
        okHttpBuilderProvider.get(),
        tokenProvider.get());
  }

  public static PumpnGoApiModule_ProvidesPumpnGoApiFactory create(
      PumpnGoApiModule module,
      Provider<PumpnGoEnvironment> environmentProvider,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider,
      Provider<TokenProvider> tokenProvider) {
    return new PumpnGoApiModule_ProvidesPumpnGoApiFactory(
        module, environmentProvider, okHttpBuilderProvider, tokenProvider);
  }

  public static PumpnGoApi providesPumpnGoApi(
      PumpnGoApiModule instance,
      PumpnGoEnvironment environment,
      OkHttpClient.Builder okHttpBuilder,
      TokenProvider tokenProvider) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(
        instance.providesPumpnGoApi(environment, okHttpBuilder, tokenProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
