/*
 * Supplies a Boolean Preference by passing RxSharedPreferences to PaymentsModule.fingerprintAuth.
 * get() resolves the preferences provider on every call and goes through the static helper. The
 * helper refuses a null result, so callers can subscribe to or read the preference without a null
 * check.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsModule_FingerprintAuthFactory implements Factory<Preference<Boolean>> {
  private final PaymentsModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public PaymentsModule_FingerprintAuthFactory(PaymentsModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<Boolean> get() {
    // Nothing is cached: every call builds the preference anew through the module method.
    return fingerprintAuth(module, prefsProvider.get());
  }

  public static PaymentsModule_FingerprintAuthFactory create(PaymentsModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    return new PaymentsModule_FingerprintAuthFactory(module, prefsProvider);
  }

  public static Preference<Boolean> fingerprintAuth(PaymentsModule instance,
      RxSharedPreferences prefs) {
    // If the module method returns null, a NullPointerException is raised here with this message
    // instead of later in a consumer.
    return Preconditions.checkNotNull(instance.fingerprintAuth(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
