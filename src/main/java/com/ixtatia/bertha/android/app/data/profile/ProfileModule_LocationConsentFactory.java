/*
 * Provides the location consent Preference<DataConsent> by passing the RxSharedPreferences from
 * prefsProvider to ProfileModule.locationConsent. get() resolves the preferences on every call and
 * defers to the static locationConsent, which throws a NullPointerException if the module returns
 * null. Callers that already hold an RxSharedPreferences can use the static method and skip the
 * provider.
 */
package com.ixtatia.bertha.android.app.data.profile;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_LocationConsentFactory
    implements Factory<Preference<DataConsent>> {
  private final ProfileModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public ProfileModule_LocationConsentFactory(
      ProfileModule module, Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<DataConsent> get() {
    return locationConsent(module, prefsProvider.get());
  }

  public static ProfileModule_LocationConsentFactory create(
      ProfileModule module, Provider<RxSharedPreferences> prefsProvider) {
    return new ProfileModule_LocationConsentFactory(module, prefsProvider);
  }

  public static Preference<DataConsent> locationConsent(
      ProfileModule instance, RxSharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.locationConsent(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
