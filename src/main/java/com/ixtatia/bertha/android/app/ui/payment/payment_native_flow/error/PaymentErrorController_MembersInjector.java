/*
 * Fills the injectable fields of a PaymentErrorController from three providers. Each injectMembers
 * call pulls one value from each provider and writes the values in a fixed order: first the
 * optional leak watcher through the base controller's injector, then the toolbar menu handler,
 * then the view model. The static inject methods let a caller set a single field without building
 * an injector.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.ToolbarMenuHandler;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentErrorController_MembersInjector implements MembersInjector<PaymentErrorController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<ToolbarMenuHandler> toolbarMenuHandlerProvider;

  private final Provider<PaymentErrorViewModel> viewModelProvider;

  public PaymentErrorController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<ToolbarMenuHandler> toolbarMenuHandlerProvider,
      Provider<PaymentErrorViewModel> viewModelProvider) {
    // Only the providers are kept. No value is requested until injectMembers runs, and a null
    // provider passed here fails only then, with a NullPointerException.
    this.refWatcherProvider = refWatcherProvider;
    this.toolbarMenuHandlerProvider = toolbarMenuHandlerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PaymentErrorController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<ToolbarMenuHandler> toolbarMenuHandlerProvider,
      Provider<PaymentErrorViewModel> viewModelProvider) {
    return new PaymentErrorController_MembersInjector(
        refWatcherProvider, toolbarMenuHandlerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PaymentErrorController instance) {
    // The base-class field is written through BaseController_MembersInjector, so this class needs
    // no direct access to it. It is set before the subclass fields.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectToolbarMenuHandler(instance, toolbarMenuHandlerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectToolbarMenuHandler(
      PaymentErrorController instance, ToolbarMenuHandler toolbarMenuHandler) {
    // This is a direct assignment from the same package, so the target field cannot be private.
    instance.toolbarMenuHandler = toolbarMenuHandler;
  }

  public static void injectViewModel(
      PaymentErrorController instance, PaymentErrorViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
