/*
 * Provides a Preference<PaymentLiveBannerState> from ProfileModule.paymentLiveBannerSeen, which
 * receives both an RxSharedPreferences and a Moshi instance. get() resolves both providers,
 * preferences first and Moshi second, which matches the static method's parameter order. A null
 * module result becomes a NullPointerException rather than being injected.
 */
package com.ixtatia.bertha.android.app.data.profile;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_PaymentLiveBannerSeenFactory
    implements Factory<Preference<PaymentLiveBannerState>> {
  private final ProfileModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  /**
   * Moshi is handed straight to the module method; this factory does nothing else with it.
   */
  private final Provider<Moshi> moshiProvider;

  public ProfileModule_PaymentLiveBannerSeenFactory(
      ProfileModule module,
      Provider<RxSharedPreferences> prefsProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Preference<PaymentLiveBannerState> get() {
    return paymentLiveBannerSeen(module, prefsProvider.get(), moshiProvider.get());
  }

  public static ProfileModule_PaymentLiveBannerSeenFactory create(
      ProfileModule module,
      Provider<RxSharedPreferences> prefsProvider,
      Provider<Moshi> moshiProvider) {
    return new ProfileModule_PaymentLiveBannerSeenFactory(module, prefsProvider, moshiProvider);
  }

  public static Preference<PaymentLiveBannerState> paymentLiveBannerSeen(
      ProfileModule instance, RxSharedPreferences prefs, Moshi moshi) {
    return Preconditions.checkNotNull(
        instance.paymentLiveBannerSeen(prefs, moshi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
