/*
 * Supplies an Integer Preference by passing RxSharedPreferences to
 * PaymentsModule.fuelingFlowStepPref. get() resolves the preferences on each call and delegates to
 * a static helper. That helper calls the module and throws if the module returns null, so the
 * Preference handed out is always non-null.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsModule_FuelingFlowStepPrefFactory implements Factory<Preference<Integer>> {
  private final PaymentsModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public PaymentsModule_FuelingFlowStepPrefFactory(PaymentsModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<Integer> get() {
    // The preferences provider is resolved on every call, and the module method then runs again;
    // this class caches nothing.
    return fuelingFlowStepPref(module, prefsProvider.get());
  }

  public static PaymentsModule_FuelingFlowStepPrefFactory create(PaymentsModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    return new PaymentsModule_FuelingFlowStepPrefFactory(module, prefsProvider);
  }

  public static Preference<Integer> fuelingFlowStepPref(PaymentsModule instance,
      RxSharedPreferences prefs) {
    // A null module result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.fuelingFlowStepPref(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
