/*
 * Fills the injectable fields of a SignupController from three providers. injectMembers first sets
 * the ref watcher through the base controller's injector, then sets the view model and the HOA
 * info button handler. Each value is fetched from its provider at that moment. The static inject
 * methods write straight into the controller's fields, so those fields must be visible from this
 * package.
 */
package com.ixtatia.bertha.android.app.ui.auth.signup;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupController_MembersInjector implements MembersInjector<SignupController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<SignupViewModel> viewModelProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  public SignupController_MembersInjector(Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<SignupViewModel> viewModelProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
  }

  public static MembersInjector<SignupController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<SignupViewModel> viewModelProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    return new SignupController_MembersInjector(refWatcherProvider, viewModelProvider, hoaInfoButtonHandlerProvider);
  }

  @Override
  public void injectMembers(SignupController instance) {
    // Uses the base controller's injector for the inherited field, so a SignupController gets the
    // same ref watcher wiring as the other controllers that call it.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectHoaInfoButtonHandler(instance, hoaInfoButtonHandlerProvider.get());
  }

  /**
   * This is a plain field assignment with no null check, and callers outside injectMembers can
   * also use it to set a view model directly.
   */
  public static void injectViewModel(SignupController instance, SignupViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectHoaInfoButtonHandler(SignupController instance,
      HoaInfoButtonHandler hoaInfoButtonHandler) {
    instance.hoaInfoButtonHandler = hoaInfoButtonHandler;
  }
}
