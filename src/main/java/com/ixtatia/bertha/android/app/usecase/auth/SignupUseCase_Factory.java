/*
 * Supplies SignupUseCase objects built from the same three dependencies the login factory uses: an
 * auth service, a user service and a feature-flag sync scheduler. get() resolves them per call and
 * returns a new use case. create wraps the providers, and newInstance takes the dependencies
 * directly.
 */
package com.ixtatia.bertha.android.app.usecase.auth;

import com.ixtatia.bertha.android.app.data.auth.AuthService;
import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagSyncWorker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupUseCase_Factory implements Factory<SignupUseCase> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FeatureFlagSyncWorker.Scheduler> featureFlagSyncProvider;

  public SignupUseCase_Factory(Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<FeatureFlagSyncWorker.Scheduler> featureFlagSyncProvider) {
    this.authServiceProvider = authServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.featureFlagSyncProvider = featureFlagSyncProvider;
  }

  /**
   * No caching happens here, so each call produces a distinct SignupUseCase. Repeated calls reuse
   * a dependency only if its provider returns the same object.
   */
  @Override
  public SignupUseCase get() {
    return new SignupUseCase(authServiceProvider.get(), userServiceProvider.get(), featureFlagSyncProvider.get());
  }

  public static SignupUseCase_Factory create(Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<FeatureFlagSyncWorker.Scheduler> featureFlagSyncProvider) {
    return new SignupUseCase_Factory(authServiceProvider, userServiceProvider, featureFlagSyncProvider);
  }

  public static SignupUseCase newInstance(AuthService authService, UserService userService,
      FeatureFlagSyncWorker.Scheduler featureFlagSync) {
    return new SignupUseCase(authService, userService, featureFlagSync);
  }
}
