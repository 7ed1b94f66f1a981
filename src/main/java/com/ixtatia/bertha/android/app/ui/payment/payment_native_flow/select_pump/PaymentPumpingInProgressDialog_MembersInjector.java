/*
 * Sets the one injectable field of a PaymentPumpingInProgressDialog, its optional leak watcher.
 * That field is declared on the base controller and is written through
 * BaseController_MembersInjector.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentPumpingInProgressDialog_MembersInjector
    implements MembersInjector<PaymentPumpingInProgressDialog> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  public PaymentPumpingInProgressDialog_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider) {
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<PaymentPumpingInProgressDialog> create(
      Provider<Optional<RefWatcher>> refWatcherProvider) {
    return new PaymentPumpingInProgressDialog_MembersInjector(refWatcherProvider);
  }

  @Override
  public void injectMembers(PaymentPumpingInProgressDialog instance) {
    // A value is requested from the provider on every injectMembers call, so the dialog gets
    // whatever the provider yields at that moment.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
  }
}
