/*
 * Builds SettingsCoordinator objects from four providers: a user service, a payment method
 * service, the root navigator and a navigation event service. get() resolves each provider once
 * and passes the values to the constructor in that order, so every call yields a new coordinator.
 * create only stores the providers, and newInstance accepts ready values instead of providers.
 */
package com.ixtatia.bertha.android.app.ui.settings;

import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService;
import com.ixtatia.bertha.android.app.navigation.NavigationEventService;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsCoordinator_Factory implements Factory<SettingsCoordinator> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<PaymentMethodService> paymentMethodServiceProvider;

  private final Provider<RootNavigator> navigatorProvider;

  /**
   * The field name differs from the constructor parameter name, but only the position in the
   * constructor call matters.
   */
  private final Provider<NavigationEventService> navigationEventsProvider;

  public SettingsCoordinator_Factory(Provider<UserService> userServiceProvider,
      Provider<PaymentMethodService> paymentMethodServiceProvider,
      Provider<RootNavigator> navigatorProvider,
      Provider<NavigationEventService> navigationEventsProvider) {
    this.userServiceProvider = userServiceProvider;
    this.paymentMethodServiceProvider = paymentMethodServiceProvider;
    this.navigatorProvider = navigatorProvider;
    this.navigationEventsProvider = navigationEventsProvider;
  }

  @Override
  public SettingsCoordinator get() {
    // Argument order matches the constructor; the four types are all distinct, so a wrong order
    // would not compile.
    return new SettingsCoordinator(userServiceProvider.get(), paymentMethodServiceProvider.get(), navigatorProvider.get(), navigationEventsProvider.get());
  }

  public static SettingsCoordinator_Factory create(Provider<UserService> userServiceProvider,
      Provider<PaymentMethodService> paymentMethodServiceProvider,
      Provider<RootNavigator> navigatorProvider,
      Provider<NavigationEventService> navigationEventsProvider) {
    return new SettingsCoordinator_Factory(userServiceProvider, paymentMethodServiceProvider, navigatorProvider, navigationEventsProvider);
  }

  /**
   * Builds a coordinator directly from resolved dependencies, skipping the provider lookups done
   * in get().
   */
  public static SettingsCoordinator newInstance(UserService userService,
      PaymentMethodService paymentMethodService, RootNavigator navigator,
      NavigationEventService navigationEventService) {
    return new SettingsCoordinator(userService, paymentMethodService, navigator, navigationEventService);
  }
}
