/*
 * Supplies a String Preference by passing RxSharedPreferences to
 * PaymentsModule.fuelingFlowPoiIdPref. get() resolves the preferences on every call and delegates
 * to the static helper. The helper turns a null module result into an immediate
 * NullPointerException, so the binding is never null.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsModule_FuelingFlowPoiIdPrefFactory implements Factory<Preference<String>> {
  private final PaymentsModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public PaymentsModule_FuelingFlowPoiIdPrefFactory(PaymentsModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<String> get() {
    // No caching takes place here; each get() runs the module method again with freshly resolved
    // preferences.
    return fuelingFlowPoiIdPref(module, prefsProvider.get());
  }

  public static PaymentsModule_FuelingFlowPoiIdPrefFactory create(PaymentsModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    return new PaymentsModule_FuelingFlowPoiIdPrefFactory(module, prefsProvider);
  }

  public static Preference<String> fuelingFlowPoiIdPref(PaymentsModule instance,
      RxSharedPreferences prefs) {
    // Guarding here means a module change that returns null fails at injection time, not on first
    // use.
    return Preconditions.checkNotNull(instance.fuelingFlowPoiIdPref(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
