/*
 * Builds EditPasswordViewModel objects from seven providers covering the password update use case,
 * navigation, keyboard hiding, password strength, the activity owner, a scheduler and link
 * handling. get() takes one value from each provider and passes them to the constructor in a fixed
 * order, producing a new view model on every call. create only wraps the providers, so none of
 * them are resolved until get() runs. newInstance skips providers entirely and takes values the
 * caller already has.
 */
package com.ixtatia.bertha.android.app.ui.profile.edit_password;

import com.ixtatia.bertha.android.app.ui.auth.signup.PasswordStrengthService;
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.profile.UpdatePasswordUseCase;
import com.ixtatia.bertha.android.lib.android.ActivityOwner;
import com.ixtatia.bertha.android.lib.android.KeyboardHider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class EditPasswordViewModel_Factory implements Factory<EditPasswordViewModel> {
  private final Provider<UpdatePasswordUseCase> updatePasswordUseCaseProvider;

  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<KeyboardHider> keyboardHiderProvider;

  private final Provider<PasswordStrengthService> passwordStrengthServiceProvider;

  private final Provider<ActivityOwner> activityOwnerProvider;

  /**
   * The field is typed only as an RxJava Scheduler, so the thread pool the view model runs on
   * depends on whichever binding supplies this provider; the field name alone does not enforce a
   * computation scheduler.
   */
  private final Provider<Scheduler> computationSchedulerProvider;

  private final Provider<LinkButtonHandler> linkButtonHandlerProvider;

  public EditPasswordViewModel_Factory(
      Provider<UpdatePasswordUseCase> updatePasswordUseCaseProvider,
      Provider<RootNavigator> rootNavigatorProvider, Provider<KeyboardHider> keyboardHiderProvider,
      Provider<PasswordStrengthService> passwordStrengthServiceProvider,
      Provider<ActivityOwner> activityOwnerProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider) {
    this.updatePasswordUseCaseProvider = updatePasswordUseCaseProvider;
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.keyboardHiderProvider = keyboardHiderProvider;
    this.passwordStrengthServiceProvider = passwordStrengthServiceProvider;
    this.activityOwnerProvider = activityOwnerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.linkButtonHandlerProvider = linkButtonHandlerProvider;
  }

  @Override
  public EditPasswordViewModel get() {
    // The arguments must stay in the constructor's parameter order; all seven are different types,
    // so a mismatch fails to compile rather than passing the wrong value.
    return new EditPasswordViewModel(updatePasswordUseCaseProvider.get(), rootNavigatorProvider.get(), keyboardHiderProvider.get(), passwordStrengthServiceProvider.get(), activityOwnerProvider.get(), computationSchedulerProvider.get(), linkButtonHandlerProvider.get());
  }

  public static EditPasswordViewModel_Factory create(
      Provider<UpdatePasswordUseCase> updatePasswordUseCaseProvider,
      Provider<RootNavigator> rootNavigatorProvider, Provider<KeyboardHider> keyboardHiderProvider,
      Provider<PasswordStrengthService> passwordStrengthServiceProvider,
      Provider<ActivityOwner> activityOwnerProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider) {
    // Stores the seven providers unchanged; resolving them is deferred to get().
    return new EditPasswordViewModel_Factory(updatePasswordUseCaseProvider, rootNavigatorProvider, keyboardHiderProvider, passwordStrengthServiceProvider, activityOwnerProvider, computationSchedulerProvider, linkButtonHandlerProvider);
  }

  /**
   * Lets callers that already hold all seven dependencies, tests for example, build the view model
   * directly.
   */
  public static EditPasswordViewModel newInstance(UpdatePasswordUseCase updatePasswordUseCase,
      RootNavigator rootNavigator, KeyboardHider keyboardHider,
      PasswordStrengthService passwordStrengthService, ActivityOwner activityOwner,
      Scheduler computationScheduler, LinkButtonHandler linkButtonHandler) {
    return new EditPasswordViewModel(updatePasswordUseCase, rootNavigator, keyboardHider, passwordStrengthService, activityOwner, computationScheduler, linkButtonHandler);
  }
}
