/*
 * Supplies a Preference<Optional<String>> by passing both RxSharedPreferences and a Crypto
 * instance to PaymentsModule.fuelingTokenPref. The module receives Crypto alongside the
 * preferences store, but how it uses Crypto is decided inside the module. get() resolves both
 * providers on each call, then the static helper calls the module and rejects a null result.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.ixtatia.bertha.android.app.encryption.Crypto;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsModule_FuelingTokenPrefFactory implements Factory<Preference<Optional<String>>> {
  private final PaymentsModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  /**
   * Resolved together with the preferences on every get(), so one Crypto value and one
   * RxSharedPreferences value go into each module call.
   */
  private final Provider<Crypto> cryptoProvider;

  public PaymentsModule_FuelingTokenPrefFactory(PaymentsModule module,
      Provider<RxSharedPreferences> prefsProvider, Provider<Crypto> cryptoProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.cryptoProvider = cryptoProvider;
  }

  @Override
  public Preference<Optional<String>> get() {
    // Both providers are resolved before the module runs; if either one throws, no preference is
    // built.
    return fuelingTokenPref(module, prefsProvider.get(), cryptoProvider.get());
  }

  public static PaymentsModule_FuelingTokenPrefFactory create(PaymentsModule module,
      Provider<RxSharedPreferences> prefsProvider, Provider<Crypto> cryptoProvider) {
    return new PaymentsModule_FuelingTokenPrefFactory(module, prefsProvider, cryptoProvider);
  }

  public static Preference<Optional<String>> fuelingTokenPref(PaymentsModule instance,
      RxSharedPreferences prefs, Crypto crypto) {
    // checkNotNull raises a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.fuelingTokenPref(prefs, crypto), "Cannot return null from a non-@Nullable @Provides method");
  }
}
