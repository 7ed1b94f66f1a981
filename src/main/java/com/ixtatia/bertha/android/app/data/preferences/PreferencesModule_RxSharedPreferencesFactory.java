/*
 * Wraps Android SharedPreferences in an RxSharedPreferences for injection, using
 * PreferencesModule.rxSharedPreferences on the SharedPreferences taken from prefsProvider. Other
 * factories, such as the profile and payments preference factories, take a
 * Provider<RxSharedPreferences>, so this factory can sit between the raw SharedPreferences and
 * those typed preferences. A null module result is turned into a NullPointerException rather than
 * injected.
 */
package com.ixtatia.bertha.android.app.data.preferences;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_RxSharedPreferencesFactory
    implements Factory<RxSharedPreferences> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_RxSharedPreferencesFactory(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RxSharedPreferences get() {
    return rxSharedPreferences(module, prefsProvider.get());
  }

  public static PreferencesModule_RxSharedPreferencesFactory create(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new PreferencesModule_RxSharedPreferencesFactory(module, prefsProvider);
  }

  public static RxSharedPreferences rxSharedPreferences(
      PreferencesModule instance, SharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.rxSharedPreferences(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
