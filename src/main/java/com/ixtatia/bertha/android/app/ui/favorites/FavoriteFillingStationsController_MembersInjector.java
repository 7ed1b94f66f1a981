/*
 * Fills the injectable fields of a FavoriteFillingStationsController after the instance exists.
 * injectMembers takes one value from each held provider and writes it in. The ref watcher goes
 * through the shared base-controller injector, and the view model is set directly.
 */
package com.ixtatia.bertha.android.app.ui.favorites;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteFillingStationsController_MembersInjector implements
    MembersInjector<FavoriteFillingStationsController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<FavoriteFillingStationsViewModel> viewModelProvider;

  public FavoriteFillingStationsController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<FavoriteFillingStationsViewModel> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FavoriteFillingStationsController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<FavoriteFillingStationsViewModel> viewModelProvider) {
    return new FavoriteFillingStationsController_MembersInjector(refWatcherProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(FavoriteFillingStationsController instance) {
    // The base-class field goes in before the subclass field. Each provider is asked once per
    // injectMembers call, so injecting the same instance twice asks them again.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Static, so a caller can set the field without building an injector. It writes the field
   * directly, which needs the field visible from this package.
   */
  public static void injectViewModel(FavoriteFillingStationsController instance,
      FavoriteFillingStationsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
