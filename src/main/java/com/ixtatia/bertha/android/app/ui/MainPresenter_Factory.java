/*
 * Builds MainPresenter objects for Dagger from five providers: a token store, a navigation event
 * service, the main coordinator, a Boolean-returning function and a Boolean preference. get()
 * resolves them in constructor order on each call; create() only stores the providers, and
 * newInstance() builds from objects the caller already holds.
 */
package com.ixtatia.bertha.android.app.ui;

import com.ixtatia.bertha.android.app.data.auth.TokenStore;
import com.ixtatia.bertha.android.app.navigation.NavigationEventService;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<NavigationEventService> navigationEventsProvider;

  private final Provider<MainCoordinator> mainCoordinatorProvider;

  /**
   * Provides the function itself, not its result, so the presenter decides when to evaluate it and
   * may call it more than once.
   */
  private final Provider<Function0<Boolean>> isRootProvider;

  /**
   * Passed as a Preference handle so the presenter can read and update the stored flag rather than
   * receive a copy of its value at build time.
   */
  private final Provider<Preference<Boolean>> rootWarningSeenPrefProvider;

  public MainPresenter_Factory(Provider<TokenStore> tokenStoreProvider,
      Provider<NavigationEventService> navigationEventsProvider,
      Provider<MainCoordinator> mainCoordinatorProvider,
      Provider<Function0<Boolean>> isRootProvider,
      Provider<Preference<Boolean>> rootWarningSeenPrefProvider) {
    this.tokenStoreProvider = tokenStoreProvider;
    this.navigationEventsProvider = navigationEventsProvider;
    this.mainCoordinatorProvider = mainCoordinatorProvider;
    this.isRootProvider = isRootProvider;
    this.rootWarningSeenPrefProvider = rootWarningSeenPrefProvider;
  }

  @Override
  public MainPresenter get() {
    return new MainPresenter(tokenStoreProvider.get(), navigationEventsProvider.get(), mainCoordinatorProvider.get(), isRootProvider.get(), rootWarningSeenPrefProvider.get());
  }

  public static MainPresenter_Factory create(Provider<TokenStore> tokenStoreProvider,
      Provider<NavigationEventService> navigationEventsProvider,
      Provider<MainCoordinator> mainCoordinatorProvider,
      Provider<Function0<Boolean>> isRootProvider,
      Provider<Preference<Boolean>> rootWarningSeenPrefProvider) {
    return new MainPresenter_Factory(tokenStoreProvider, navigationEventsProvider, mainCoordinatorProvider, isRootProvider, rootWarningSeenPrefProvider);
  }

  public static MainPresenter newInstance(TokenStore tokenStore,
      NavigationEventService navigationEvents, MainCoordinator mainCoordinator,
      Function0<Boolean> isRoot, Preference<Boolean> rootWarningSeenPref) {
    return new MainPresenter(tokenStore, navigationEvents, mainCoordinator, isRoot, rootWarningSeenPref);
  }
}
