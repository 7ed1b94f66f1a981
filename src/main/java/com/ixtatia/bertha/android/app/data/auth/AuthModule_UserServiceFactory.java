/*
 * Binds the UserService type by passing a RealUserService, obtained from its provider, to
 * AuthModule.userService, whose return value is what gets exposed as UserService.
 */
package com.ixtatia.bertha.android.app.data.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_UserServiceFactory implements Factory<UserService> {
  private final AuthModule module;

  private final Provider<RealUserService> realUserServiceProvider;

  public AuthModule_UserServiceFactory(AuthModule module,
      Provider<RealUserService> realUserServiceProvider) {
    this.module = module;
    this.realUserServiceProvider = realUserServiceProvider;
  }

  @Override
  public UserService get() {
    // The RealUserService is fetched from its provider before the module is called, so its own
    // dependencies are resolved first.
    return userService(module, realUserServiceProvider.get());
  }

  public static AuthModule_UserServiceFactory create(AuthModule module,
      Provider<RealUserService> realUserServiceProvider) {
    return new AuthModule_UserServiceFactory(module, realUserServiceProvider);
  }

  public static UserService userService(AuthModule module, RealUserService realUserService) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.userService(realUserService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
