/*
 * Fills three injectable fields of a LastStepController after construction. injectMembers sets the
 * leak-watcher through the base controller injector, then the info-button handler, then the view
 * model, taking each from its own provider at call time. The static inject methods make the same
 * assignments with ready values, one field per call.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.laststep;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class LastStepController_MembersInjector implements MembersInjector<LastStepController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  /**
   * LastStepViewModel's factory takes no HoaInfoButtonHandler, so this controller receives its
   * handler through this provider instead.
   */
  private final Provider<HoaInfoButtonHandler> infoButtonHandlerProvider;

  private final Provider<LastStepViewModel> viewModelProvider;

  public LastStepController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<HoaInfoButtonHandler> infoButtonHandlerProvider,
      Provider<LastStepViewModel> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.infoButtonHandlerProvider = infoButtonHandlerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LastStepController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<HoaInfoButtonHandler> infoButtonHandlerProvider,
      Provider<LastStepViewModel> viewModelProvider) {
    return new LastStepController_MembersInjector(
        refWatcherProvider, infoButtonHandlerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(LastStepController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectInfoButtonHandler(instance, infoButtonHandlerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectInfoButtonHandler(
      LastStepController instance, HoaInfoButtonHandler infoButtonHandler) {
    // The direct writes to infoButtonHandler and viewModel require both fields to stay non-private
    // and visible from this package.
    instance.infoButtonHandler = infoButtonHandler;
  }

  public static void injectViewModel(
      LastStepController instance, LastStepViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
