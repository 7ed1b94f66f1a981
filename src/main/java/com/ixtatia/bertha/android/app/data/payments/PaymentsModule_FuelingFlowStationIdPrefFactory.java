/*
 * Supplies a String Preference by passing RxSharedPreferences to
 * PaymentsModule.fuelingFlowStationIdPref. The factory holds only the module and the preferences
 * provider. Each get() resolves the provider, and the static helper calls the module and rejects a
 * null result. The key and default value used for storage are chosen inside the module.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsModule_FuelingFlowStationIdPrefFactory implements Factory<Preference<String>> {
  private final PaymentsModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public PaymentsModule_FuelingFlowStationIdPrefFactory(PaymentsModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<String> get() {
    // Nothing is memoised: repeated get() calls run the module method each time.
    return fuelingFlowStationIdPref(module, prefsProvider.get());
  }

  public static PaymentsModule_FuelingFlowStationIdPrefFactory create(PaymentsModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    return new PaymentsModule_FuelingFlowStationIdPrefFactory(module, prefsProvider);
  }

  public static Preference<String> fuelingFlowStationIdPref(PaymentsModule instance,
      RxSharedPreferences prefs) {
    // checkNotNull fails fast with a NullPointerException, so a null binding cannot spread to
    // injected classes.
    return Preconditions.checkNotNull(instance.fuelingFlowStationIdPref(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
