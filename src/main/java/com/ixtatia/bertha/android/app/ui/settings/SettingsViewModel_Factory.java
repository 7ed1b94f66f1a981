/*
 * Builds SettingsViewModel objects from seven providers: navigation, the user service, logout,
 * feedback emails, feature flags, the info-button handler and the link-button handler. get() takes
 * one value from each provider and passes them to the constructor in a fixed order, so each call
 * creates a separate view model. create defers all lookups by only storing the providers.
 * newInstance builds the view model from values the caller already holds.
 */
package com.ixtatia.bertha.android.app.ui.settings;

import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler;
import com.ixtatia.bertha.android.app.ui.common.emails.AndroidIntentFeedbackEmails;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.auth.LogoutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * The provider is typed to the AndroidIntentFeedbackEmails class, so a binding must supply that
   * class or a subclass of it.
   */
  private final Provider<AndroidIntentFeedbackEmails> feedbackEmailsProvider;

  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  /**
   * The same handler type is also injected into the edit-name and edit-password controllers;
   * whether those share one instance depends on the bindings.
   */
  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  private final Provider<LinkButtonHandler> linkButtonHandlerProvider;

  public SettingsViewModel_Factory(Provider<RootNavigator> rootNavigatorProvider,
      Provider<UserService> userServiceProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<AndroidIntentFeedbackEmails> feedbackEmailsProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider) {
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.userServiceProvider = userServiceProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.feedbackEmailsProvider = feedbackEmailsProvider;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
    this.linkButtonHandlerProvider = linkButtonHandlerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each provider's get() runs exactly once per call, in the order shown; a provider that throws
    // stops construction before the constructor is reached.
    return new SettingsViewModel(rootNavigatorProvider.get(), userServiceProvider.get(), logoutUseCaseProvider.get(), feedbackEmailsProvider.get(), featureFlagServiceProvider.get(), hoaInfoButtonHandlerProvider.get(), linkButtonHandlerProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<RootNavigator> rootNavigatorProvider,
      Provider<UserService> userServiceProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<AndroidIntentFeedbackEmails> feedbackEmailsProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider) {
    // Only stores the providers, so an unresolvable dependency shows up later, at get() time.
    return new SettingsViewModel_Factory(rootNavigatorProvider, userServiceProvider, logoutUseCaseProvider, feedbackEmailsProvider, featureFlagServiceProvider, hoaInfoButtonHandlerProvider, linkButtonHandlerProvider);
  }

  public static SettingsViewModel newInstance(RootNavigator rootNavigator,
      UserService userService, LogoutUseCase logoutUseCase,
      AndroidIntentFeedbackEmails feedbackEmails, FeatureFlagService featureFlagService,
      HoaInfoButtonHandler hoaInfoButtonHandler, LinkButtonHandler linkButtonHandler) {
    // The parameter order mirrors get(); keep both in step with the SettingsViewModel constructor
    // when adding a dependency.
    return new SettingsViewModel(rootNavigator, userService, logoutUseCase, feedbackEmails, featureFlagService, hoaInfoButtonHandler, linkButtonHandler);
  }
}
