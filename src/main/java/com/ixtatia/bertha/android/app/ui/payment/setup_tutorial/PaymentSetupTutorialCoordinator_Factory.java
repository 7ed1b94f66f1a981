/*
 * Creates payment setup tutorial coordinators for Dagger from a user service, the root navigator
 * and a navigation event service. Each get() call requests one value from each provider and passes
 * them in that order to the coordinator constructor. create builds the factory from providers, and
 * newInstance builds a coordinator from ready values without touching any provider.
 */
package com.ixtatia.bertha.android.app.ui.payment.setup_tutorial;

import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.navigation.NavigationEventService;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSetupTutorialCoordinator_Factory implements Factory<PaymentSetupTutorialCoordinator> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<RootNavigator> navigatorProvider;

  /**
   * Named navigationEventsProvider here, while newInstance calls the same dependency
   * navigationEventService. Both reach the coordinator's third constructor argument.
   */
  private final Provider<NavigationEventService> navigationEventsProvider;

  public PaymentSetupTutorialCoordinator_Factory(Provider<UserService> userServiceProvider,
      Provider<RootNavigator> navigatorProvider,
      Provider<NavigationEventService> navigationEventsProvider) {
    this.userServiceProvider = userServiceProvider;
    this.navigatorProvider = navigatorProvider;
    this.navigationEventsProvider = navigationEventsProvider;
  }

  @Override
  public PaymentSetupTutorialCoordinator get() {
    return new PaymentSetupTutorialCoordinator(userServiceProvider.get(), navigatorProvider.get(), navigationEventsProvider.get());
  }

  public static PaymentSetupTutorialCoordinator_Factory create(
      Provider<UserService> userServiceProvider, Provider<RootNavigator> navigatorProvider,
      Provider<NavigationEventService> navigationEventsProvider) {
    return new PaymentSetupTutorialCoordinator_Factory(userServiceProvider, navigatorProvider, navigationEventsProvider);
  }

  public static PaymentSetupTutorialCoordinator newInstance(UserService userService,
      RootNavigator navigator, NavigationEventService navigationEventService) {
    return new PaymentSetupTutorialCoordinator(userService, navigator, navigationEventService);
  }
}
