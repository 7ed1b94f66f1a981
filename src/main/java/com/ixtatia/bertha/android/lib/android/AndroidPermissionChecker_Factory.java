/*
 * Creates AndroidPermissionChecker objects from an Android Context that the injected provider
 * supplies. create wraps the provider, and newInstance takes a Context that has already been
 * resolved.
 */
package com.ixtatia.bertha.android.lib.android;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidPermissionChecker_Factory implements Factory<AndroidPermissionChecker> {
  private final Provider<Context> contextProvider;

  public AndroidPermissionChecker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidPermissionChecker get() {
    // The Context is fetched on every get call, so each checker gets whatever Context the provider
    // returns at that moment.
    return new AndroidPermissionChecker(contextProvider.get());
  }

  public static AndroidPermissionChecker_Factory create(Provider<Context> contextProvider) {
    return new AndroidPermissionChecker_Factory(contextProvider);
  }

  public static AndroidPermissionChecker newInstance(Context context) {
    return new AndroidPermissionChecker(context);
  }
}
