/*
 * Supplies a payment beta signup controller with its leak watcher and info button handler through
 * Dagger's MembersInjector contract. injectMembers takes one value from each provider. It hands
 * the leak-watcher Optional to the base controller's injector before setting the controller's own
 * handler field.
 */
package com.ixtatia.bertha.android.app.ui.payment_invite;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentBetaSignupController_MembersInjector implements MembersInjector<PaymentBetaSignupController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<HoaInfoButtonHandler> infoButtonHandlerProvider;

  public PaymentBetaSignupController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<HoaInfoButtonHandler> infoButtonHandlerProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.infoButtonHandlerProvider = infoButtonHandlerProvider;
  }

  public static MembersInjector<PaymentBetaSignupController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<HoaInfoButtonHandler> infoButtonHandlerProvider) {
    return new PaymentBetaSignupController_MembersInjector(refWatcherProvider, infoButtonHandlerProvider);
  }

  @Override
  public void injectMembers(PaymentBetaSignupController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectInfoButtonHandler(instance, infoButtonHandlerProvider.get());
  }

  public static void injectInfoButtonHandler(PaymentBetaSignupController instance,
      HoaInfoButtonHandler infoButtonHandler) {
    // Assigns directly, so the controller's infoButtonHandler field must stay non-private and
    // visible in this package. The method is public and static, so callers can inject a handler
    // without going through providers.
    instance.infoButtonHandler = infoButtonHandler;
  }
}
