/*
 * Fills the injectable fields of a PaymentSuccessController once it exists: injectMembers pulls
 * one value from each of two providers and writes them into the instance, the leak-watcher option
 * through the shared base-controller injector and the view model through injectViewModel.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.success;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSuccessController_MembersInjector implements MembersInjector<PaymentSuccessController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<PaymentSuccessViewModel> viewModelProvider;

  public PaymentSuccessController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<PaymentSuccessViewModel> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PaymentSuccessController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<PaymentSuccessViewModel> viewModelProvider) {
    return new PaymentSuccessController_MembersInjector(refWatcherProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PaymentSuccessController instance) {
    // The base-class field is set first, then the view model; each call asks the providers again,
    // so whether controllers share one view model depends on how its provider is bound.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(PaymentSuccessController instance,
      PaymentSuccessViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
