/*
 * Provides a Preference<DataConsent> through ProfileModule.crashReportingConsent, built from the
 * RxSharedPreferences supplied by prefsProvider. The location and tracking consent factories
 * produce the same Preference<DataConsent> type, so the graph needs something beyond the type,
 * such as a qualifier, to keep these bindings apart. A null result from the module fails with a
 * NullPointerException.
 */
package com.ixtatia.bertha.android.app.data.profile;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_CrashReportingConsentFactory
    implements Factory<Preference<DataConsent>> {
  private final ProfileModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public ProfileModule_CrashReportingConsentFactory(
      ProfileModule module, Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<DataConsent> get() {
    return crashReportingConsent(module, prefsProvider.get());
  }

  public static ProfileModule_CrashReportingConsentFactory create(
      ProfileModule module, Provider<RxSharedPreferences> prefsProvider) {
    return new ProfileModule_CrashReportingConsentFactory(module, prefsProvider);
  }

  public static Preference<DataConsent> crashReportingConsent(
      ProfileModule instance, RxSharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.crashReportingConsent(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
