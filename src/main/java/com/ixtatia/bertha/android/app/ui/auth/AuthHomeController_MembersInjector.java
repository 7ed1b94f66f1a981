/*
 * Sets the dependency fields of an existing AuthHomeController instead of constructing one.
 * injectMembers() first delegates the inherited ref watcher to BaseController_MembersInjector,
 * then writes the root navigator, toolbar menu handler and navigation event emitter through this
 * class's own static setters. The base-class field is thus set the same way here as in
 * LoginController_MembersInjector, and each setter here can also be called alone with a ready
 * object.
 */
package com.ixtatia.bertha.android.app.ui.auth;

import com.ixtatia.bertha.android.app.navigation.NavigationEventEmitter;
import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.ToolbarMenuHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthHomeController_MembersInjector implements MembersInjector<AuthHomeController> {
  /**
   * Wrapped in koptional Optional, so the value stored may be an empty Optional rather than a
   * RefWatcher; the controller receives the wrapper, not the watcher.
   */
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<ToolbarMenuHandler> toolbarMenuHandlerProvider;

  /**
   * Named for events but holds a NavigationEventEmitter; the controller's navigationEvents field
   * must accept that type.
   */
  private final Provider<NavigationEventEmitter> navigationEventsProvider;

  public AuthHomeController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider, Provider<RootNavigator> rootNavigatorProvider,
      Provider<ToolbarMenuHandler> toolbarMenuHandlerProvider,
      Provider<NavigationEventEmitter> navigationEventsProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.toolbarMenuHandlerProvider = toolbarMenuHandlerProvider;
    this.navigationEventsProvider = navigationEventsProvider;
  }

  public static MembersInjector<AuthHomeController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider, Provider<RootNavigator> rootNavigatorProvider,
      Provider<ToolbarMenuHandler> toolbarMenuHandlerProvider,
      Provider<NavigationEventEmitter> navigationEventsProvider) {
    return new AuthHomeController_MembersInjector(refWatcherProvider, rootNavigatorProvider, toolbarMenuHandlerProvider, navigationEventsProvider);
  }

  @Override
  public void injectMembers(AuthHomeController instance) {
    // The inherited field is set first through the base injector's static setter, since this class
    // has no setter of its own for it.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectRootNavigator(instance, rootNavigatorProvider.get());
    injectToolbarMenuHandler(instance, toolbarMenuHandlerProvider.get());
    injectNavigationEvents(instance, navigationEventsProvider.get());
  }

  public static void injectRootNavigator(AuthHomeController instance,
      RootNavigator rootNavigator) {
    instance.rootNavigator = rootNavigator;
  }

  public static void injectToolbarMenuHandler(AuthHomeController instance,
      ToolbarMenuHandler toolbarMenuHandler) {
    instance.toolbarMenuHandler = toolbarMenuHandler;
  }

  public static void injectNavigationEvents(AuthHomeController instance,
      NavigationEventEmitter navigationEvents) {
    instance.navigationEvents = navigationEvents;
  }
}
