/*
 * Supplies a Boolean preference from ProfileModule.rootWarningSeen, passing it the
 * RxSharedPreferences resolved from prefsProvider. create and the constructor only capture the
 * module and the provider. The preferences are fetched inside get(), which forwards them to the
 * static rootWarningSeen. That method applies Dagger's null check, so a module returning null
 * fails with a NullPointerException instead of injecting null.
 */
package com.ixtatia.bertha.android.app.data.profile;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_RootWarningSeenFactory implements Factory<Preference<Boolean>> {
  private final ProfileModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public ProfileModule_RootWarningSeenFactory(
      ProfileModule module, Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<Boolean> get() {
    return rootWarningSeen(module, prefsProvider.get());
  }

  public static ProfileModule_RootWarningSeenFactory create(
      ProfileModule module, Provider<RxSharedPreferences> prefsProvider) {
    return new ProfileModule_RootWarningSeenFactory(module, prefsProvider);
  }

  public static Preference<Boolean> rootWarningSeen(
      ProfileModule instance, RxSharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.rootWarningSeen(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
