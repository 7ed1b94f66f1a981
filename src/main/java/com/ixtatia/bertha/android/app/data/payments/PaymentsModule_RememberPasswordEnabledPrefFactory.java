/*
 * Provides a Boolean preference for injection by asking PaymentsModule.rememberPasswordEnabledPref
 * to build it from the RxSharedPreferences supplied by prefsProvider. The static method can be
 * called directly with an RxSharedPreferences that is already resolved, while get() resolves it
 * first. Both paths throw a NullPointerException if the module returns null.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsModule_RememberPasswordEnabledPrefFactory
    implements Factory<Preference<Boolean>> {
  private final PaymentsModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public PaymentsModule_RememberPasswordEnabledPrefFactory(
      PaymentsModule module, Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<Boolean> get() {
    // The preferences object is fetched at call time, so this factory keeps no Preference of its
    // own between calls.
    return rememberPasswordEnabledPref(module, prefsProvider.get());
  }

  public static PaymentsModule_RememberPasswordEnabledPrefFactory create(
      PaymentsModule module, Provider<RxSharedPreferences> prefsProvider) {
    return new PaymentsModule_RememberPasswordEnabledPrefFactory(module, prefsProvider);
  }

  public static Preference<Boolean> rememberPasswordEnabledPref(
      PaymentsModule instance, RxSharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.rememberPasswordEnabledPref(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
