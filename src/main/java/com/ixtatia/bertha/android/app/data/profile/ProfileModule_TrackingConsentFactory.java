/*
 * Provides a Preference<DataConsent> through ProfileModule.trackingConsent, built from the
 * RxSharedPreferences given by prefsProvider. get() resolves the preferences each time and
 * forwards them to the static trackingConsent. That method throws a NullPointerException with the
 * @Provides message if the module returns null. The crash reporting and location consent factories
 * yield the same type, so the module method called here is what sets this binding's value apart.
 */
package com.ixtatia.bertha.android.app.data.profile;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_TrackingConsentFactory
    implements Factory<Preference<DataConsent>> {
  private final ProfileModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public ProfileModule_TrackingConsentFactory(
      ProfileModule module, Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<DataConsent> get() {
    return trackingConsent(module, prefsProvider.get());
  }

  public static ProfileModule_TrackingConsentFactory create(
      ProfileModule module, Provider<RxSharedPreferences> prefsProvider) {
    return new ProfileModule_TrackingConsentFactory(module, prefsProvider);
  }

  public static Preference<DataConsent> trackingConsent(
      ProfileModule instance, RxSharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.trackingConsent(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
