/*
 * Supplies a Boolean Preference by passing RxSharedPreferences to
 * PaymentsModule.hasCompletedPaymentFlowOncePref. get() resolves the preferences on every call and
 * delegates to a static helper. The helper calls the module and throws at once if the result is
 * null, so consumers can read or observe the flag without guarding against a missing preference.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsModule_HasCompletedPaymentFlowOncePrefFactory
    implements Factory<Preference<Boolean>> {
  private final PaymentsModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public PaymentsModule_HasCompletedPaymentFlowOncePrefFactory(
      PaymentsModule module, Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<Boolean> get() {
    // This class keeps no instance: each call runs the module method again with freshly resolved
    // preferences.
    return hasCompletedPaymentFlowOncePref(module, prefsProvider.get());
  }

  public static PaymentsModule_HasCompletedPaymentFlowOncePrefFactory create(
      PaymentsModule module, Provider<RxSharedPreferences> prefsProvider) {
    return new PaymentsModule_HasCompletedPaymentFlowOncePrefFactory(module, prefsProvider);
  }

  public static Preference<Boolean> hasCompletedPaymentFlowOncePref(
      PaymentsModule instance, RxSharedPreferences prefs) {
    // Fails fast with a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.hasCompletedPaymentFlowOncePref(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
