/*
 * Builds UpdateNameUseCase objects for the Dagger graph. Each get call pulls a UserUpdateService
 * and a UserService from the stored providers. create wraps the providers into a factory, while
 * newInstance takes services that are already built.
 */
package com.ixtatia.bertha.android.app.usecase.profile;

import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.data.profile.UserUpdateService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateNameUseCase_Factory implements Factory<UpdateNameUseCase> {
  private final Provider<UserUpdateService> userUpdateServiceProvider;

  private final Provider<UserService> userServiceProvider;

  public UpdateNameUseCase_Factory(Provider<UserUpdateService> userUpdateServiceProvider,
      Provider<UserService> userServiceProvider) {
    this.userUpdateServiceProvider = userUpdateServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UpdateNameUseCase get() {
    // Nothing is cached here, so repeated get calls build a new use case each time. They share
    // services only if the providers return the same ones.
    return new UpdateNameUseCase(userUpdateServiceProvider.get(), userServiceProvider.get());
  }

  public static UpdateNameUseCase_Factory create(
      Provider<UserUpdateService> userUpdateServiceProvider,
      Provider<UserService> userServiceProvider) {
    return new UpdateNameUseCase_Factory(userUpdateServiceProvider, userServiceProvider);
  }

  public static UpdateNameUseCase newInstance(UserUpdateService userUpdateService,
      UserService userService) {
    return new UpdateNameUseCase(userUpdateService, userService);
  }
}
