/*
 * Turns an AndroidPermissionChecker into the PermissionChecker binding. get() resolves the
 * concrete checker from its provider and passes it to AppModule.permissionChecker(), which decides
 * what is returned. create() builds the factory, and the static permissionChecker() invokes the
 * binding directly without a factory instance.
 */
package com.ixtatia.bertha.android.app.di;

import com.ixtatia.bertha.android.lib.android.AndroidPermissionChecker;
import com.ixtatia.bertha.android.lib.android.PermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_PermissionCheckerFactory implements Factory<PermissionChecker> {
  private final AppModule module;

  private final Provider<AndroidPermissionChecker> androidPermissionCheckerProvider;

  public AppModule_PermissionCheckerFactory(
      AppModule module, Provider<AndroidPermissionChecker> androidPermissionCheckerProvider) {
    this.module = module;
    this.androidPermissionCheckerProvider = androidPermissionCheckerProvider;
  }

  @Override
  public PermissionChecker get() {
    // The provider is looked up on every get(), and no result is cached here.
    return permissionChecker(module, androidPermissionCheckerProvider.get());
  }

  public static AppModule_PermissionCheckerFactory create(AppModule module,
      Provider<AndroidPermissionChecker> androidPermissionCheckerProvider) {
    return new AppModule_PermissionCheckerFactory(module, androidPermissionCheckerProvider);
  }

  public static PermissionChecker permissionChecker(AppModule instance,
      AndroidPermissionChecker androidPermissionChecker) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.permissionChecker(androidPermissionChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
