/*
 * Creates SignupViewModel instances from five providers: navigator, signup use case, password
 * strength service, keyboard hider and a computation scheduler. get() pulls one value from each
 * provider in constructor order and passes them to a new view model, so each call yields a new
 * instance even when the providers return shared objects. newInstance does the same from values
 * already in hand, and create is the static entry that wraps the providers.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup;

import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.auth.SignupUseCase;
import com.ixtatia.bertha.android.lib.android.KeyboardHider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SignupViewModel_Factory implements Factory<SignupViewModel> {
  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<SignupUseCase> signupUseCaseProvider;

  private final Provider<PasswordStrengthService> passwordStrengthServiceProvider;

  private final Provider<KeyboardHider> keyboardHiderProvider;

  /**
   * The Scheduler handed to the view model as its computation scheduler; which Scheduler arrives
   * depends on how the graph binds it.
   */
  private final Provider<Scheduler> computationSchedulerProvider;

  public SignupViewModel_Factory(Provider<RootNavigator> rootNavigatorProvider,
      Provider<SignupUseCase> signupUseCaseProvider,
      Provider<PasswordStrengthService> passwordStrengthServiceProvider,
      Provider<KeyboardHider> keyboardHiderProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.signupUseCaseProvider = signupUseCaseProvider;
    this.passwordStrengthServiceProvider = passwordStrengthServiceProvider;
    this.keyboardHiderProvider = keyboardHiderProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public SignupViewModel get() {
    // Java evaluates these arguments left to right, so any side effects of the providers' get()
    // calls happen in this order.
    return new SignupViewModel(rootNavigatorProvider.get(), signupUseCaseProvider.get(), passwordStrengthServiceProvider.get(), keyboardHiderProvider.get(), computationSchedulerProvider.get());
  }

  public static SignupViewModel_Factory create(Provider<RootNavigator> rootNavigatorProvider,
      Provider<SignupUseCase> signupUseCaseProvider,
      Provider<PasswordStrengthService> passwordStrengthServiceProvider,
      Provider<KeyboardHider> keyboardHiderProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    return new SignupViewModel_Factory(rootNavigatorProvider, signupUseCaseProvider, passwordStrengthServiceProvider, keyboardHiderProvider, computationSchedulerProvider);
  }

  public static SignupViewModel newInstance(RootNavigator rootNavigator,
      SignupUseCase signupUseCase, PasswordStrengthService passwordStrengthService,
      KeyboardHider keyboardHider, Scheduler computationScheduler) {
    return new SignupViewModel(rootNavigator, signupUseCase, passwordStrengthService, keyboardHider, computationScheduler);
  }
}
