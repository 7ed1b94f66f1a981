/*
 * Exposes to Dagger the boolean preference made by TrackingModule.firstAppLaunchTracked. get()
 * resolves RxSharedPreferences from its provider and passes it to the module method. A null result
 * is rejected with a NullPointerException that carries the shown message.
 */
package com.ixtatia.bertha.android.app.tracking;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_FirstAppLaunchTrackedFactory implements Factory<Preference<Boolean>> {
  private final TrackingModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public TrackingModule_FirstAppLaunchTrackedFactory(TrackingModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<Boolean> get() {
    // The preferences are fetched from the provider on each call, not held by this factory.
    return firstAppLaunchTracked(module, prefsProvider.get());
  }

  public static TrackingModule_FirstAppLaunchTrackedFactory create(TrackingModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    return new TrackingModule_FirstAppLaunchTrackedFactory(module, prefsProvider);
  }

  /**
   * The static form lets callers reuse the null check without a factory instance, with the module
   * object passed in explicitly.
   */
  public static Preference<Boolean> firstAppLaunchTracked(TrackingModule instance,
      RxSharedPreferences prefs) {
    return Preconditions.checkNotNull(instance.firstAppLaunchTracked(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
