/*
 * Creates ProfileViewModel objects for Dagger. The four providers given at construction are
 * queried once each per get call, and their values are passed by position to the view model's
 * constructor. create only wraps providers, and newInstance builds the view model from values a
 * caller already holds, without touching any provider.
 */
package com.ixtatia.bertha.android.app.ui.profile;

import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.auth.LogoutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  public ProfileViewModel_Factory(
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<UserService> userServiceProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider) {
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.userServiceProvider = userServiceProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The arguments follow the constructor's order: navigator, user service, logout use case, then
    // feature flags. No result is cached, so each call yields a new ProfileViewModel built from
    // whatever the providers hand out at that moment.
    return new ProfileViewModel(
        rootNavigatorProvider.get(),
        userServiceProvider.get(),
        logoutUseCaseProvider.get(),
        featureFlagServiceProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<UserService> userServiceProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider) {
    return new ProfileViewModel_Factory(
        rootNavigatorProvider,
        userServiceProvider,
        logoutUseCaseProvider,
        featureFlagServiceProvider);
  }

  /**
   * Used where the caller resolves dependencies itself; any null argument is passed straight to
   * the constructor, with no check here.
   */
  public static ProfileViewModel newInstance(
      RootNavigator rootNavigator,
      UserService userService,
      LogoutUseCase logoutUseCase,
      FeatureFlagService featureFlagService) {
    return new ProfileViewModel(
        rootNavigator,
        userService,
        logoutUseCase,
        featureFlagService);
  }
}
