/*
 * Creates LoginViewModel objects for Dagger from a root navigator, a login use case, a keyboard
 * hider and an activity owner. get() resolves each provider once per call and passes the results
 * in constructor order; create() wraps the providers, and newInstance() takes ready objects, which
 * lets a caller build the view model without any providers.
 */
package com.ixtatia.bertha.android.app.ui.auth.login;

import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.auth.LoginUseCase;
import com.ixtatia.bertha.android.lib.android.ActivityOwner;
import com.ixtatia.bertha.android.lib.android.KeyboardHider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<KeyboardHider> keyboardHiderProvider;

  /**
   * Held as a provider, so the activity owner is resolved only when get() runs, not when the
   * factory is built.
   */
  private final Provider<ActivityOwner> activityOwnerProvider;

  public LoginViewModel_Factory(Provider<RootNavigator> rootNavigatorProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<KeyboardHider> keyboardHiderProvider,
      Provider<ActivityOwner> activityOwnerProvider) {
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.keyboardHiderProvider = keyboardHiderProvider;
    this.activityOwnerProvider = activityOwnerProvider;
  }

  @Override
  public LoginViewModel get() {
    // No caching: two get() calls give two view models, each holding whatever its providers return
    // at that moment.
    return new LoginViewModel(rootNavigatorProvider.get(), loginUseCaseProvider.get(), keyboardHiderProvider.get(), activityOwnerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<RootNavigator> rootNavigatorProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<KeyboardHider> keyboardHiderProvider,
      Provider<ActivityOwner> activityOwnerProvider) {
    return new LoginViewModel_Factory(rootNavigatorProvider, loginUseCaseProvider, keyboardHiderProvider, activityOwnerProvider);
  }

  public static LoginViewModel newInstance(RootNavigator rootNavigator, LoginUseCase loginUseCase,
      KeyboardHider keyboardHider, ActivityOwner activityOwner) {
    return new LoginViewModel(rootNavigator, loginUseCase, keyboardHider, activityOwner);
  }
}
