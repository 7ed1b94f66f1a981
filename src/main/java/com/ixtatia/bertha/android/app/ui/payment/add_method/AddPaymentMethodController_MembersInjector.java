/*
 * Fills the dependency fields of an AddPaymentMethodController that already exists, taking one
 * value from each of six providers. injectMembers first passes the leak-watcher value to the base
 * controller's injector. It then assigns the five screen-specific fields through the static inject
 * methods, which other code can also call one at a time. The controller's fields must stay
 * non-private and non-final, because they are written by direct assignment from this package.
 */
package com.ixtatia.bertha.android.app.ui.payment.add_method;

import com.ixtatia.bertha.android.app.data.payments.PaymentsUrlBuilder;
import com.ixtatia.bertha.android.app.navigation.NavigationEventEmitter;
import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.ToolbarMenuHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("squid:S1192")
public final class AddPaymentMethodController_MembersInjector
    implements MembersInjector<AddPaymentMethodController> {
  /**
   * Supplies an Optional that may hold no RefWatcher; the Optional is handed unchanged to the base
   * controller's injector.
   */
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<ToolbarMenuHandler> toolbarMenuHandlerProvider;

  private final Provider<PaymentsUrlBuilder> paymentsUrlBuilderProvider;

  private final Provider<RootNavigator> navigatorProvider;

  /**
   * Queried once per injectMembers call, so each injection gets whatever object this provider
   * returns at that moment, fresh or shared depending on its binding.
   */
  private final Provider<AddPaymentMethodViewModel> viewModelProvider;

  private final Provider<NavigationEventEmitter> navigationEventsProvider;

  public AddPaymentMethodController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider, Provider<ToolbarMenuHandler> toolbarMenuHandlerProvider, Provider<PaymentsUrlBuilder> paymentsUrlBuilderProvider, Provider<RootNavigator> navigatorProvider, Provider<AddPaymentMethodViewModel> viewModelProvider, Provider<NavigationEventEmitter> navigationEventsProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.toolbarMenuHandlerProvider = toolbarMenuHandlerProvider;
    this.paymentsUrlBuilderProvider = paymentsUrlBuilderProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewModelProvider = viewModelProvider;
    this.navigationEventsProvider = navigationEventsProvider;
  }

  /**
   * Only stores the six providers; no provider is queried until injectMembers runs.
   */
  public static MembersInjector<AddPaymentMethodController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider, Provider<ToolbarMenuHandler> toolbarMenuHandlerProvider, Provider<PaymentsUrlBuilder> paymentsUrlBuilderProvider, Provider<RootNavigator> navigatorProvider, Provider<AddPaymentMethodViewModel> viewModelProvider, Provider<NavigationEventEmitter> navigationEventsProvider) {
    return new AddPaymentMethodController_MembersInjector(refWatcherProvider, toolbarMenuHandlerProvider, paymentsUrlBuilderProvider, navigatorProvider, viewModelProvider, navigationEventsProvider);
  }

  @Override
  public void injectMembers(AddPaymentMethodController instance) {
    // The base-class field is set before the subclass fields. Providers are queried in this order,
    // so any work done while building one dependency happens before the next one is requested.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectToolbarMenuHandler(instance, toolbarMenuHandlerProvider.get());
    injectPaymentsUrlBuilder(instance, paymentsUrlBuilderProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectNavigationEvents(instance, navigationEventsProvider.get());
  }

  /**
   * Stores the value as given, null included; a null instance fails with NullPointerException at
   * the assignment.
   */
  public static void injectToolbarMenuHandler(AddPaymentMethodController instance,
      ToolbarMenuHandler toolbarMenuHandler) {
    instance.toolbarMenuHandler = toolbarMenuHandler;
  }

  public static void injectPaymentsUrlBuilder(AddPaymentMethodController instance,
      PaymentsUrlBuilder paymentsUrlBuilder) {
    instance.paymentsUrlBuilder = paymentsUrlBuilder;
  }

  /**
   * Writes the navigator field directly, so renaming or privatising that field in the controller
   * breaks this assignment.
   */
  public static void injectNavigator(AddPaymentMethodController instance,
      RootNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(AddPaymentMethodController instance,
      AddPaymentMethodViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Last field set by injectMembers, so the controller sees all its other dependencies already
   * assigned by the time this one is written.
   */
  public static void injectNavigationEvents(AddPaymentMethodController instance,
      NavigationEventEmitter navigationEvents) {
    instance.navigationEvents = navigationEvents;
  }
}
