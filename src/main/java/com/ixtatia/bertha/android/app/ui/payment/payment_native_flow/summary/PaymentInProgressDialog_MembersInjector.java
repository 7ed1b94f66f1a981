/*
 * Injects the only field this dialog needs, the optional leak watcher, by delegating to the shared
 * base-controller injector.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentInProgressDialog_MembersInjector implements MembersInjector<PaymentInProgressDialog> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  public PaymentInProgressDialog_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider) {
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<PaymentInProgressDialog> create(
      Provider<Optional<RefWatcher>> refWatcherProvider) {
    return new PaymentInProgressDialog_MembersInjector(refWatcherProvider);
  }

  @Override
  public void injectMembers(PaymentInProgressDialog instance) {
    // The Optional is passed on as provided, so an empty value reaches the base field unchanged;
    // the provider is asked again on every injectMembers call.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
  }
}
