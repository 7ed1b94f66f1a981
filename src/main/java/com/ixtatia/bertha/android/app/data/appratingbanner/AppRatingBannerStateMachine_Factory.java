/*
 * Builds AppRatingBannerStateMachine objects from three providers: the stored BannerState
 * preference, the app launch tracker and the screen tracker. The constructor or create stores the
 * providers. Each get() pulls one value from every provider, in that order, and passes them to
 * newInstance, which calls the state machine constructor.
 */
package com.ixtatia.bertha.android.app.data.appratingbanner;

import com.ixtatia.bertha.android.app.tracking.AppLaunchTracker;
import com.ixtatia.bertha.android.app.ui.navigation.ScreenTracker;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRatingBannerStateMachine_Factory implements Factory<AppRatingBannerStateMachine> {
  private final Provider<Preference<BannerState>> bannerStateProvider;

  private final Provider<AppLaunchTracker> appLaunchTrackerProvider;

  private final Provider<ScreenTracker> screenTrackerProvider;

  public AppRatingBannerStateMachine_Factory(
      Provider<Preference<BannerState>> bannerStateProvider,
      Provider<AppLaunchTracker> appLaunchTrackerProvider,
      Provider<ScreenTracker> screenTrackerProvider) {
    this.bannerStateProvider = bannerStateProvider;
    this.appLaunchTrackerProvider = appLaunchTrackerProvider;
    this.screenTrackerProvider = screenTrackerProvider;
  }

  @Override
  public AppRatingBannerStateMachine get() {
    // No instance is kept here, so every call yields a new state machine. Whether the three
    // dependencies are shared between machines depends on how the supplied providers scope their
    // values.
    return newInstance(bannerStateProvider.get(), appLaunchTrackerProvider.get(), screenTrackerProvider.get());
  }

  public static AppRatingBannerStateMachine_Factory create(
      Provider<Preference<BannerState>> bannerStateProvider,
      Provider<AppLaunchTracker> appLaunchTrackerProvider,
      Provider<ScreenTracker> screenTrackerProvider) {
    return new AppRatingBannerStateMachine_Factory(bannerStateProvider, appLaunchTrackerProvider, screenTrackerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers can build the machine without going
   * through providers.
   */
  public static AppRatingBannerStateMachine newInstance(Preference<BannerState> bannerState,
      AppLaunchTracker appLaunchTracker, ScreenTracker screenTracker) {
    return new AppRatingBannerStateMachine(bannerState, appLaunchTracker, screenTracker);
  }
}
