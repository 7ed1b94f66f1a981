/*
 * Supplies the optional leak watcher to WhyVerifyIdentityDialog, the sole injected field here,
 * through the base-controller injector.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhyVerifyIdentityDialog_MembersInjector implements MembersInjector<WhyVerifyIdentityDialog> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  public WhyVerifyIdentityDialog_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider) {
    this.refWatcherProvider = refWatcherProvider;
  }

  public static MembersInjector<WhyVerifyIdentityDialog> create(
      Provider<Optional<RefWatcher>> refWatcherProvider) {
    return new WhyVerifyIdentityDialog_MembersInjector(refWatcherProvider);
  }

  @Override
  public void injectMembers(WhyVerifyIdentityDialog instance) {
    // The dialog gets no view model or navigator; only the base-class field is set, with a new
    // provider call on each injectMembers.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
  }
}
