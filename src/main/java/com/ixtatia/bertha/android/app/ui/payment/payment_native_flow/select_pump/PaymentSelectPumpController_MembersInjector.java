/*
 * Fills the two injectable fields of a PaymentSelectPumpController: first the base controller's
 * optional leak watcher, set through BaseController_MembersInjector, and then the pump-selection
 * view model. Each injectMembers call pulls one value from each provider.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSelectPumpController_MembersInjector
    implements MembersInjector<PaymentSelectPumpController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<PaymentSelectPumpViewModel> viewModelProvider;

  public PaymentSelectPumpController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<PaymentSelectPumpViewModel> viewModelProvider) {
    // Only the references are stored here. Nothing resolves until injectMembers runs.
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PaymentSelectPumpController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<PaymentSelectPumpViewModel> viewModelProvider) {
    return new PaymentSelectPumpController_MembersInjector(refWatcherProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PaymentSelectPumpController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(
      PaymentSelectPumpController instance, PaymentSelectPumpViewModel viewModel) {
    // Public and static, so one field can be set without an injector instance. Because it assigns
    // directly, the field must not be private.
    instance.viewModel = viewModel;
  }
}
