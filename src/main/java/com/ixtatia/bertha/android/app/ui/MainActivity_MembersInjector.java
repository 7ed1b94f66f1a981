/*
 * Fills the dependency fields of an already constructed MainActivity rather than building one.
 * injectMembers() resolves four providers and writes the presenter, app container, launch tracker
 * and screen tracker fields in that order, each through its own static setter. The static setters
 * can also be called alone with a ready object to set a single field without any provider. Because
 * they assign the fields directly, those fields in MainActivity cannot be private.
 */
package com.ixtatia.bertha.android.app.ui;

import com.ixtatia.bertha.android.app.tracking.AppLaunchTracker;
import com.ixtatia.bertha.android.app.ui.navigation.ScreenTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<AppContainer> appContainerProvider;

  private final Provider<AppLaunchTracker> appLaunchTrackerProvider;

  private final Provider<ScreenTracker> screenTrackerProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider,
      Provider<AppContainer> appContainerProvider,
      Provider<AppLaunchTracker> appLaunchTrackerProvider,
      Provider<ScreenTracker> screenTrackerProvider) {
    this.presenterProvider = presenterProvider;
    this.appContainerProvider = appContainerProvider;
    this.appLaunchTrackerProvider = appLaunchTrackerProvider;
    this.screenTrackerProvider = screenTrackerProvider;
  }

  /**
   * Returned as the MembersInjector interface, so callers holding the result see only
   * injectMembers().
   */
  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider,
      Provider<AppContainer> appContainerProvider,
      Provider<AppLaunchTracker> appLaunchTrackerProvider,
      Provider<ScreenTracker> screenTrackerProvider) {
    return new MainActivity_MembersInjector(presenterProvider, appContainerProvider, appLaunchTrackerProvider, screenTrackerProvider);
  }

  /**
   * Must run before the activity reads any of these fields, since nothing else in this class sets
   * them.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAppContainer(instance, appContainerProvider.get());
    injectAppLaunchTracker(instance, appLaunchTrackerProvider.get());
    injectScreenTracker(instance, screenTrackerProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null presenter is stored exactly as given.
   */
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppContainer(MainActivity instance, AppContainer appContainer) {
    instance.appContainer = appContainer;
  }

  public static void injectAppLaunchTracker(MainActivity instance,
      AppLaunchTracker appLaunchTracker) {
    instance.appLaunchTracker = appLaunchTracker;
  }

  public static void injectScreenTracker(MainActivity instance, ScreenTracker screenTracker) {
    instance.screenTracker = screenTracker;
  }
}
