/*
 * Supplies the stored list of payment methods as a Preference<Optional<List<PaymentMethod>>> by
 * passing the shared RxSharedPreferences and a Moshi instance to
 * PaymentsModule.currentPaymentMethods. Moshi is handed over so the module can turn the stored
 * text into a list and back. get() resolves both providers, then goes through the static helper,
 * which rejects a null result. PaymentsModule_PaymentMethodServiceFactory asks for a provider of
 * exactly this type.
 */
package com.ixtatia.bertha.android.app.data.payments;

import com.ixtatia.bertha.android.lib.api.model.PaymentMethod;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.gojuno.koptional.Optional;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class PaymentsModule_CurrentPaymentMethodsFactory implements Factory<Preference<Optional<List<PaymentMethod>>>> {
  private final PaymentsModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  private final Provider<Moshi> moshiProvider;

  public PaymentsModule_CurrentPaymentMethodsFactory(PaymentsModule module,
      Provider<RxSharedPreferences> prefsProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Preference<Optional<List<PaymentMethod>>> get() {
    // Nothing is cached here: every get() resolves both providers and runs the module method
    // again.
    return currentPaymentMethods(module, prefsProvider.get(), moshiProvider.get());
  }

  public static PaymentsModule_CurrentPaymentMethodsFactory create(PaymentsModule module,
      Provider<RxSharedPreferences> prefsProvider, Provider<Moshi> moshiProvider) {
    return new PaymentsModule_CurrentPaymentMethodsFactory(module, prefsProvider, moshiProvider);
  }

  public static Preference<Optional<List<PaymentMethod>>> currentPaymentMethods(
      PaymentsModule instance, RxSharedPreferences prefs, Moshi moshi) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // consumers never receive a null Preference.
    return Preconditions.checkNotNull(instance.currentPaymentMethods(prefs, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
