/*
 * Supplies a Boolean preference from ProfileModule.paymentBannerSeen, given the
 * RxSharedPreferences resolved from prefsProvider. The factory keeps only the module and the
 * provider, and each get() calls the module method again. The static paymentBannerSeen rejects a
 * null return with a NullPointerException.
 */
package com.ixtatia.bertha.android.app.data.profile;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_PaymentBannerSeenFactory implements Factory<Preference<Boolean>> {
  private final ProfileModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public ProfileModule_PaymentBannerSeenFactory(
      ProfileModule module, Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<Boolean> get() {
    // prefsProvider is resolved here rather than in the constructor, so the factory can be built
    // before the preferences are available.
    return paymentBannerSeen(module, prefsProvider.get());
  }

  public static ProfileModule_PaymentBannerSeenFactory create(
      ProfileModule module, Provider<RxSharedPreferences> prefsProvider) {
    return new ProfileModule_PaymentBannerSeenFactory(module, prefsProvider);
  }

  public static Preference<Boolean> paymentBannerSeen(
      ProfileModule instance, RxSharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.paymentBannerSeen(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
