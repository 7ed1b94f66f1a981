/*
 * Gives Dagger the preference that stores an optional last-launch Instant, as created by
 * TrackingModule.lastAppLaunchInstant. Each get() resolves RxSharedPreferences, passes it to the
 * module and throws a NullPointerException if the module returns null. Its type matches what
 * AppLaunchTracker_Factory expects from its lastAppLaunchProvider.
 */
package com.ixtatia.bertha.android.app.tracking;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.threeten.bp.Instant;

public final class TrackingModule_LastAppLaunchInstantFactory implements Factory<Preference<Optional<Instant>>> {
  private final TrackingModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public TrackingModule_LastAppLaunchInstantFactory(TrackingModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<Optional<Instant>> get() {
    return lastAppLaunchInstant(module, prefsProvider.get());
  }

  public static TrackingModule_LastAppLaunchInstantFactory create(TrackingModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    return new TrackingModule_LastAppLaunchInstantFactory(module, prefsProvider);
  }

  /**
   * An absent launch time is expressed through the Optional inside the preference, so only a null
   * preference object trips the check.
   */
  public static Preference<Optional<Instant>> lastAppLaunchInstant(TrackingModule instance,
      RxSharedPreferences prefs) {
    return Preconditions.checkNotNull(instance.lastAppLaunchInstant(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
