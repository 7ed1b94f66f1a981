/*
 * Fills the injectable fields of a FuelTypeSelectorController after it is constructed.
 * injectMembers first sets the leak-watcher field through the shared base controller injector,
 * then assigns the view model taken from its provider. The providers are read on each
 * injectMembers call, not when the injector is created.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelTypeSelectorController_MembersInjector implements MembersInjector<FuelTypeSelectorController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<FuelTypeSelectorViewModel> viewModelProvider;

  public FuelTypeSelectorController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider, Provider<FuelTypeSelectorViewModel> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FuelTypeSelectorController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider, Provider<FuelTypeSelectorViewModel> viewModelProvider) {
    return new FuelTypeSelectorController_MembersInjector(refWatcherProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(FuelTypeSelectorController instance) {
    // The leak-watcher arrives wrapped in an Optional, so it may be empty. Whatever the provider
    // returns, empty or present, is handed to the base injector as is.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(
      FuelTypeSelectorController instance, FuelTypeSelectorViewModel viewModel) {
    // This is a plain field write, so viewModel has to stay accessible from this package for it to
    // compile.
    instance.viewModel = viewModel;
  }
}
