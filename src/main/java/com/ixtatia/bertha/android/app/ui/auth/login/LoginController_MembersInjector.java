/*
 * Sets the dependency fields of an existing LoginController: the inherited ref watcher through
 * BaseController_MembersInjector, then its LoginViewModel and HoaInfoButtonHandler through static
 * setters of its own. Each call of injectMembers() resolves all three providers, so injecting
 * twice can replace the view model with another instance unless its binding is scoped.
 */
package com.ixtatia.bertha.android.app.ui.auth.login;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginController_MembersInjector implements MembersInjector<LoginController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<LoginViewModel> viewModelProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  public LoginController_MembersInjector(Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<LoginViewModel> viewModelProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
  }

  public static MembersInjector<LoginController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider, Provider<LoginViewModel> viewModelProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    return new LoginController_MembersInjector(refWatcherProvider, viewModelProvider, hoaInfoButtonHandlerProvider);
  }

  @Override
  public void injectMembers(LoginController instance) {
    // The base field is set before the view model and handler, the same order used for
    // AuthHomeController.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectHoaInfoButtonHandler(instance, hoaInfoButtonHandlerProvider.get());
  }

  /**
   * Direct field write, so viewModel in LoginController must be at least package-visible, which
   * the shared package allows.
   */
  public static void injectViewModel(LoginController instance, LoginViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectHoaInfoButtonHandler(LoginController instance,
      HoaInfoButtonHandler hoaInfoButtonHandler) {
    instance.hoaInfoButtonHandler = hoaInfoButtonHandler;
  }
}
