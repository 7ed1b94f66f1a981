/*
 * Fills in a payment settings controller's dependencies through Dagger's MembersInjector contract.
 * injectMembers takes one value from each of its two providers. It hands the leak-watcher value to
 * the base controller's injector before it assigns the view model, so the inherited field is set
 * first.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_settings;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSettingsController_MembersInjector implements MembersInjector<PaymentSettingsController> {
  /**
   * Yields an Optional, which is passed on to the base injector as is, without being unwrapped.
   */
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<PaymentSettingsViewModel> viewModelProvider;

  public PaymentSettingsController_MembersInjector(Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<PaymentSettingsViewModel> viewModelProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PaymentSettingsController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<PaymentSettingsViewModel> viewModelProvider) {
    return new PaymentSettingsController_MembersInjector(refWatcherProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PaymentSettingsController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(PaymentSettingsController instance,
      PaymentSettingsViewModel viewModel) {
    // Writes the field directly, so the controller's viewModel field must stay non-private and
    // visible in this package; renaming it breaks this line.
    instance.viewModel = viewModel;
  }
}
