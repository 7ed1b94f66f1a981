/*
 * Supplies a Long Preference by passing RxSharedPreferences to
 * PaymentsModule.fuelingFlowTimestampPref. Like the other fueling-flow preference factories, get()
 * resolves the preferences provider and routes through a static helper. The helper invokes the
 * module and refuses a null return, so injected users receive a usable Preference.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsModule_FuelingFlowTimestampPrefFactory implements Factory<Preference<Long>> {
  private final PaymentsModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public PaymentsModule_FuelingFlowTimestampPrefFactory(PaymentsModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<Long> get() {
    // No caching takes place here: every call resolves the preferences again and rebuilds the
    // preference.
    return fuelingFlowTimestampPref(module, prefsProvider.get());
  }

  public static PaymentsModule_FuelingFlowTimestampPrefFactory create(PaymentsModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    return new PaymentsModule_FuelingFlowTimestampPrefFactory(module, prefsProvider);
  }

  public static Preference<Long> fuelingFlowTimestampPref(PaymentsModule instance,
      RxSharedPreferences prefs) {
    // Throws a NullPointerException with this message if the module hands back null.
    return Preconditions.checkNotNull(instance.fuelingFlowTimestampPref(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
