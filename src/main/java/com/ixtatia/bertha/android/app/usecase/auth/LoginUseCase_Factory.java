/*
 * Supplies LoginUseCase objects built from an authentication service, a user service and a
 * feature-flag sync scheduler. The providers are stored at construction and only resolved in
 * get(), which makes a new use case per call. newInstance takes already resolved values directly.
 */
package com.ixtatia.bertha.android.app.usecase.auth;

import com.ixtatia.bertha.android.app.data.auth.AuthService;
import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagSyncWorker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FeatureFlagSyncWorker.Scheduler> featureFlagSyncProvider;

  public LoginUseCase_Factory(Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<FeatureFlagSyncWorker.Scheduler> featureFlagSyncProvider) {
    this.authServiceProvider = authServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.featureFlagSyncProvider = featureFlagSyncProvider;
  }

  /**
   * Providers are read in the order the LoginUseCase constructor expects them. A provider failure
   * propagates, and no use case is returned.
   */
  @Override
  public LoginUseCase get() {
    return new LoginUseCase(authServiceProvider.get(), userServiceProvider.get(), featureFlagSyncProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<FeatureFlagSyncWorker.Scheduler> featureFlagSyncProvider) {
    return new LoginUseCase_Factory(authServiceProvider, userServiceProvider, featureFlagSyncProvider);
  }

  /**
   * Bypasses the providers, for callers that already have the three dependencies in hand.
   */
  public static LoginUseCase newInstance(AuthService authService, UserService userService,
      FeatureFlagSyncWorker.Scheduler featureFlagSync) {
    return new LoginUseCase(authService, userService, featureFlagSync);
  }
}
