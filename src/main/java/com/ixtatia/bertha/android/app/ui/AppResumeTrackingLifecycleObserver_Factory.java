/*
 * Builds AppResumeTrackingLifecycleObserver instances for Dagger from four providers: a launch
 * tracker, a metrics service, a clock and a feature-flag service. The factory keeps the providers
 * unresolved and asks them only inside get(), so each call pulls the current instances and passes
 * them in a fixed constructor order. create() wraps the providers into a factory, while
 * newInstance() skips providers entirely and takes ready objects, for callers that already hold
 * them.
 */
package com.ixtatia.bertha.android.app.ui;

import com.ixtatia.bertha.android.app.data.clock.Clock;
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.tracking.AppLaunchTracker;
import com.ixtatia.bertha.android.lib.metricsservice.MetricsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppResumeTrackingLifecycleObserver_Factory implements Factory<AppResumeTrackingLifecycleObserver> {
  /**
   * Held unresolved; get() asks each provider once per call, so whether observers share these
   * objects with each other depends on each binding's scope.
   */
  private final Provider<AppLaunchTracker> appLaunchTrackerProvider;

  private final Provider<MetricsService> metricsServiceProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  public AppResumeTrackingLifecycleObserver_Factory(
      Provider<AppLaunchTracker> appLaunchTrackerProvider,
      Provider<MetricsService> metricsServiceProvider,
      Provider<Clock> clockProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider) {
    this.appLaunchTrackerProvider = appLaunchTrackerProvider;
    this.metricsServiceProvider = metricsServiceProvider;
    this.clockProvider = clockProvider;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
  }

  @Override
  public AppResumeTrackingLifecycleObserver get() {
    // Argument order must match the observer's constructor; here all four types differ, so a
    // mismatch would fail to compile rather than silently swap values.
    return new AppResumeTrackingLifecycleObserver(appLaunchTrackerProvider.get(), metricsServiceProvider.get(), clockProvider.get(), featureFlagServiceProvider.get());
  }

  public static AppResumeTrackingLifecycleObserver_Factory create(
      Provider<AppLaunchTracker> appLaunchTrackerProvider,
      Provider<MetricsService> metricsServiceProvider,
      Provider<Clock> clockProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider) {
    return new AppResumeTrackingLifecycleObserver_Factory(appLaunchTrackerProvider, metricsServiceProvider, clockProvider, featureFlagServiceProvider);
  }

  public static AppResumeTrackingLifecycleObserver newInstance(AppLaunchTracker appLaunchTracker,
      MetricsService metricsService, Clock clock, FeatureFlagService featureFlagService) {
    return new AppResumeTrackingLifecycleObserver(appLaunchTracker, metricsService, clock, featureFlagService);
  }
}
