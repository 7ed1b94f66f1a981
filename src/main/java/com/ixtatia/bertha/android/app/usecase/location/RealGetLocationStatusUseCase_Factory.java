/*
 * Produces RealGetLocationStatusUseCase objects from an Android Context provider and a
 * PermissionChecker provider via Dagger's Factory interface. get() pulls one value from each
 * provider per call and hands both to the constructor. newInstance does the same with values
 * supplied directly.
 */
package com.ixtatia.bertha.android.app.usecase.location;

import android.content.Context;

import com.ixtatia.bertha.android.lib.android.PermissionChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealGetLocationStatusUseCase_Factory implements Factory<RealGetLocationStatusUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  public RealGetLocationStatusUseCase_Factory(Provider<Context> contextProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    this.contextProvider = contextProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public RealGetLocationStatusUseCase get() {
    // A new use case is made on every call. The Context passed in is whatever the Context provider
    // yields at that moment.
    return new RealGetLocationStatusUseCase(contextProvider.get(), permissionCheckerProvider.get());
  }

  public static RealGetLocationStatusUseCase_Factory create(Provider<Context> contextProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    return new RealGetLocationStatusUseCase_Factory(contextProvider, permissionCheckerProvider);
  }

  public static RealGetLocationStatusUseCase newInstance(Context context,
      PermissionChecker permissionChecker) {
    return new RealGetLocationStatusUseCase(context, permissionChecker);
  }
}
