/*
 * Populates a payment setup tutorial controller's four injected dependencies through Dagger's
 * MembersInjector contract. injectMembers reads one value from each provider. It first passes the
 * leak-watcher Optional to the base controller's injector, then sets the toolbar menu handler, the
 * view model and the coordinator, in that order. The three static inject methods are plain field
 * writes, callable by anyone holding their own values without going through providers.
 */
package com.ixtatia.bertha.android.app.ui.payment.setup_tutorial;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.ToolbarMenuHandler;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSetupTutorialController_MembersInjector implements MembersInjector<PaymentSetupTutorialController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<ToolbarMenuHandler> toolbarMenuHandlerProvider;

  private final Provider<PaymentSetupTutorialViewModel> viewModelProvider;

  private final Provider<PaymentSetupTutorialCoordinator> coordinatorProvider;

  public PaymentSetupTutorialController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<ToolbarMenuHandler> toolbarMenuHandlerProvider,
      Provider<PaymentSetupTutorialViewModel> viewModelProvider,
      Provider<PaymentSetupTutorialCoordinator> coordinatorProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.toolbarMenuHandlerProvider = toolbarMenuHandlerProvider;
    this.viewModelProvider = viewModelProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  public static MembersInjector<PaymentSetupTutorialController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<ToolbarMenuHandler> toolbarMenuHandlerProvider,
      Provider<PaymentSetupTutorialViewModel> viewModelProvider,
      Provider<PaymentSetupTutorialCoordinator> coordinatorProvider) {
    return new PaymentSetupTutorialController_MembersInjector(refWatcherProvider, toolbarMenuHandlerProvider, viewModelProvider, coordinatorProvider);
  }

  @Override
  public void injectMembers(PaymentSetupTutorialController instance) {
    // Each injectMembers call asks every provider again. Injecting a second controller may
    // therefore yield a different view model and coordinator, unless their bindings are scoped.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectToolbarMenuHandler(instance, toolbarMenuHandlerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectCoordinator(instance, coordinatorProvider.get());
  }

  public static void injectToolbarMenuHandler(PaymentSetupTutorialController instance,
      ToolbarMenuHandler toolbarMenuHandler) {
    // This write and the two below require the controller's toolbarMenuHandler, viewModel and
    // coordinator fields to stay non-private and visible in this package. A rename or a narrower
    // access level breaks compilation here.
    instance.toolbarMenuHandler = toolbarMenuHandler;
  }

  public static void injectViewModel(PaymentSetupTutorialController instance,
      PaymentSetupTutorialViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCoordinator(PaymentSetupTutorialController instance,
      PaymentSetupTutorialCoordinator coordinator) {
    instance.coordinator = coordinator;
  }
}
