/*
 * Builds AppLaunchTracker objects for Dagger from a clock and a stored preference that holds an
 * optional last-launch instant. The factory keeps only providers and resolves both of them on each
 * get(), so every call yields a new tracker.
 */
package com.ixtatia.bertha.android.app.tracking;

import com.ixtatia.bertha.android.app.data.clock.Clock;
import com.f2prateek.rx.preferences2.Preference;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.Instant;

public final class AppLaunchTracker_Factory implements Factory<AppLaunchTracker> {
  private final Provider<Clock> clockProvider;

  private final Provider<Preference<Optional<Instant>>> lastAppLaunchProvider;

  public AppLaunchTracker_Factory(Provider<Clock> clockProvider,
      Provider<Preference<Optional<Instant>>> lastAppLaunchProvider) {
    this.clockProvider = clockProvider;
    this.lastAppLaunchProvider = lastAppLaunchProvider;
  }

  @Override
  public AppLaunchTracker get() {
    return new AppLaunchTracker(clockProvider.get(), lastAppLaunchProvider.get());
  }

  public static AppLaunchTracker_Factory create(Provider<Clock> clockProvider,
      Provider<Preference<Optional<Instant>>> lastAppLaunchProvider) {
    return new AppLaunchTracker_Factory(clockProvider, lastAppLaunchProvider);
  }

  /**
   * This skips the providers when the caller already holds both dependencies.
   */
  public static AppLaunchTracker newInstance(Clock clock,
      Preference<Optional<Instant>> lastAppLaunch) {
    return new AppLaunchTracker(clock, lastAppLaunch);
  }
}
