/*
 * Injects a FuelingSummaryController's fields after construction: injectMembers takes one
 * leak-watcher option and one FuelingSummaryViewModel from its providers and stores them, the
 * first through the base-controller injector, the second by direct field assignment.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelingSummaryController_MembersInjector implements MembersInjector<FuelingSummaryController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<FuelingSummaryViewModel> viewModelProvider;

  public FuelingSummaryController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<FuelingSummaryViewModel> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FuelingSummaryController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<FuelingSummaryViewModel> viewModelProvider) {
    return new FuelingSummaryController_MembersInjector(refWatcherProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(FuelingSummaryController instance) {
    // Base field first, then the view model; every injectMembers call asks both providers again,
    // and a second call on the same controller overwrites both fields.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(FuelingSummaryController instance,
      FuelingSummaryViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
