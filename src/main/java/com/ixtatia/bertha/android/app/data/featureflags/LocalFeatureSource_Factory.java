/*
 * Supplies LocalFeatureSource instances backed by the SharedPreferences resolved from the provider
 * on each get call. create builds the factory from a provider, and newInstance builds the source
 * directly.
 */
package com.ixtatia.bertha.android.app.data.featureflags;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalFeatureSource_Factory implements Factory<LocalFeatureSource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalFeatureSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalFeatureSource get() {
    // A new LocalFeatureSource is built per call; whether two of them share storage depends on the
    // SharedPreferences the provider hands back.
    return new LocalFeatureSource(sharedPreferencesProvider.get());
  }

  public static LocalFeatureSource_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalFeatureSource_Factory(sharedPreferencesProvider);
  }

  public static LocalFeatureSource newInstance(SharedPreferences sharedPreferences) {
    return new LocalFeatureSource(sharedPreferences);
  }
}
