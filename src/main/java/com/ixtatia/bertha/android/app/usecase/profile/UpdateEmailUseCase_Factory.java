/*
 * Builds UpdateEmailUseCase objects for the Dagger graph. Each get call pulls one
 * UserUpdateService and one UserService from the stored providers and passes them to the
 * constructor. create only wraps the providers. newInstance skips providers and takes dependencies
 * that are already built.
 */
package com.ixtatia.bertha.android.app.usecase.profile;

import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.data.profile.UserUpdateService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateEmailUseCase_Factory implements Factory<UpdateEmailUseCase> {
  private final Provider<UserUpdateService> userUpdateServiceProvider;

  private final Provider<UserService> userServiceProvider;

  public UpdateEmailUseCase_Factory(Provider<UserUpdateService> userUpdateServiceProvider,
      Provider<UserService> userServiceProvider) {
    this.userUpdateServiceProvider = userUpdateServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UpdateEmailUseCase get() {
    // The providers are asked again on every call, in constructor-argument order. The factory
    // stores no result, so whether instances are shared depends only on how each provider is
    // scoped.
    return new UpdateEmailUseCase(userUpdateServiceProvider.get(), userServiceProvider.get());
  }

  public static UpdateEmailUseCase_Factory create(
      Provider<UserUpdateService> userUpdateServiceProvider,
      Provider<UserService> userServiceProvider) {
    return new UpdateEmailUseCase_Factory(userUpdateServiceProvider, userServiceProvider);
  }

  public static UpdateEmailUseCase newInstance(UserUpdateService userUpdateService,
      UserService userService) {
    return new UpdateEmailUseCase(userUpdateService, userService);
  }
}
