/*
 * Fills the authService field of an InvalidateAuthTokenWorker that has already been constructed.
 * injectMembers pulls an AuthService from its provider and passes it to injectAuthService, which
 * assigns the field directly.
 */
package com.ixtatia.bertha.android.app.data.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvalidateAuthTokenWorker_MembersInjector implements MembersInjector<InvalidateAuthTokenWorker> {
  private final Provider<AuthService> authServiceProvider;

  public InvalidateAuthTokenWorker_MembersInjector(Provider<AuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<InvalidateAuthTokenWorker> create(
      Provider<AuthService> authServiceProvider) {
    return new InvalidateAuthTokenWorker_MembersInjector(authServiceProvider);
  }

  @Override
  public void injectMembers(InvalidateAuthTokenWorker instance) {
    injectAuthService(instance, authServiceProvider.get());
  }

  public static void injectAuthService(InvalidateAuthTokenWorker instance,
      AuthService authService) {
    // Assigning directly requires authService to be a non-private field visible in this package.
    // Calling injectMembers again replaces the value.
    instance.authService = authService;
  }
}
