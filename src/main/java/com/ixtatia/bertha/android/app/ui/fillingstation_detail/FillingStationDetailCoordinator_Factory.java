/*
 * Builds FillingStationDetailCoordinator instances from a user service, a payment method service,
 * a navigation event service and a root navigator. get() resolves the four held providers in
 * constructor order at the moment it is called. newInstance does the same from ready values.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail;

import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService;
import com.ixtatia.bertha.android.app.navigation.NavigationEventService;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Provider of the coordinator, it fits the coordinator provider slot of
 * FillingStationDetailController_MembersInjector.
 */
public final class FillingStationDetailCoordinator_Factory implements Factory<FillingStationDetailCoordinator> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<PaymentMethodService> paymentMethodServiceProvider;

  private final Provider<NavigationEventService> navigationEventsProvider;

  private final Provider<RootNavigator> navigatorProvider;

  public FillingStationDetailCoordinator_Factory(Provider<UserService> userServiceProvider,
      Provider<PaymentMethodService> paymentMethodServiceProvider,
      Provider<NavigationEventService> navigationEventsProvider,
      Provider<RootNavigator> navigatorProvider) {
    this.userServiceProvider = userServiceProvider;
    this.paymentMethodServiceProvider = paymentMethodServiceProvider;
    this.navigationEventsProvider = navigationEventsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public FillingStationDetailCoordinator get() {
    // Each call constructs a new coordinator. Whether the four dependencies are shared between
    // coordinators depends on what the providers return.
    return new FillingStationDetailCoordinator(userServiceProvider.get(), paymentMethodServiceProvider.get(), navigationEventsProvider.get(), navigatorProvider.get());
  }

  public static FillingStationDetailCoordinator_Factory create(
      Provider<UserService> userServiceProvider,
      Provider<PaymentMethodService> paymentMethodServiceProvider,
      Provider<NavigationEventService> navigationEventsProvider,
      Provider<RootNavigator> navigatorProvider) {
    return new FillingStationDetailCoordinator_Factory(userServiceProvider, paymentMethodServiceProvider, navigationEventsProvider, navigatorProvider);
  }

  /**
   * Parameter order mirrors the coordinator constructor and must change with it.
   */
  public static FillingStationDetailCoordinator newInstance(UserService userService,
      PaymentMethodService paymentMethodService, NavigationEventService navigationEvents,
      RootNavigator navigator) {
    return new FillingStationDetailCoordinator(userService, paymentMethodService, navigationEvents, navigator);
  }
}
