/*
 * Injects a payment invite controller with a leak watcher, an info button handler and the root
 * navigator through Dagger's MembersInjector contract. Each injectMembers call reads each of the
 * three providers once. It passes the leak-watcher Optional to the base controller's injector
 * first, then sets the info button handler and the root navigator through the static helpers
 * below. Those helpers are plain field writes and accept values from any source.
 */
package com.ixtatia.bertha.android.app.ui.payment_invite;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentInviteController_MembersInjector implements MembersInjector<PaymentInviteController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<HoaInfoButtonHandler> infoButtonHandlerProvider;

  private final Provider<RootNavigator> rootNavigatorProvider;

  public PaymentInviteController_MembersInjector(Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<HoaInfoButtonHandler> infoButtonHandlerProvider,
      Provider<RootNavigator> rootNavigatorProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.infoButtonHandlerProvider = infoButtonHandlerProvider;
    this.rootNavigatorProvider = rootNavigatorProvider;
  }

  public static MembersInjector<PaymentInviteController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<HoaInfoButtonHandler> infoButtonHandlerProvider,
      Provider<RootNavigator> rootNavigatorProvider) {
    return new PaymentInviteController_MembersInjector(refWatcherProvider, infoButtonHandlerProvider, rootNavigatorProvider);
  }

  @Override
  public void injectMembers(PaymentInviteController instance) {
    // The inherited field is set before the subclass's own fields, the same base-then-subclass
    // order every controller injector here follows.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectInfoButtonHandler(instance, infoButtonHandlerProvider.get());
    injectRootNavigator(instance, rootNavigatorProvider.get());
  }

  public static void injectInfoButtonHandler(PaymentInviteController instance,
      HoaInfoButtonHandler infoButtonHandler) {
    instance.infoButtonHandler = infoButtonHandler;
  }

  public static void injectRootNavigator(PaymentInviteController instance,
      RootNavigator rootNavigator) {
    // Needs the controller's rootNavigator field to be non-private and reachable from this
    // package.
    instance.rootNavigator = rootNavigator;
  }
}
