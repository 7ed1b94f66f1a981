/*
 * Supplies UpdatePasswordUseCase to the Dagger graph, and it depends only on a UserUpdateService.
 * Calling get asks the provider for that service each time. newInstance lets callers pass the
 * service directly without going through a provider.
 */
package com.ixtatia.bertha.android.app.usecase.profile;

import com.ixtatia.bertha.android.app.data.profile.UserUpdateService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePasswordUseCase_Factory implements Factory<UpdatePasswordUseCase> {
  private final Provider<UserUpdateService> userUpdateServiceProvider;

  public UpdatePasswordUseCase_Factory(Provider<UserUpdateService> userUpdateServiceProvider) {
    this.userUpdateServiceProvider = userUpdateServiceProvider;
  }

  @Override
  public UpdatePasswordUseCase get() {
    // A new use case is built on every call. This factory does not reuse the UserUpdateService;
    // reuse can only come from the provider's own scope.
    return new UpdatePasswordUseCase(userUpdateServiceProvider.get());
  }

  public static UpdatePasswordUseCase_Factory create(
      Provider<UserUpdateService> userUpdateServiceProvider) {
    return new UpdatePasswordUseCase_Factory(userUpdateServiceProvider);
  }

  public static UpdatePasswordUseCase newInstance(UserUpdateService userUpdateService) {
    return new UpdatePasswordUseCase(userUpdateService);
  }
}
