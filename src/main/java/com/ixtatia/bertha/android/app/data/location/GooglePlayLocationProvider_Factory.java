/*
 * Creates a GooglePlayLocationProvider for Dagger from a Context. get fetches the Context only
 * when asked and builds a new object each time, while newInstance builds one from a Context the
 * caller already holds.
 */
package com.ixtatia.bertha.android.app.data.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePlayLocationProvider_Factory implements Factory<GooglePlayLocationProvider> {
  private final Provider<Context> contextProvider;

  public GooglePlayLocationProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GooglePlayLocationProvider get() {
    return new GooglePlayLocationProvider(contextProvider.get());
  }

  public static GooglePlayLocationProvider_Factory create(Provider<Context> contextProvider) {
    return new GooglePlayLocationProvider_Factory(contextProvider);
  }

  public static GooglePlayLocationProvider newInstance(Context context) {
    return new GooglePlayLocationProvider(context);
  }
}
