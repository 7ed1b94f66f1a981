/*
 * Supplies the persisted BannerState preference by calling BannerModule.appRatingBannerState with
 * the RxSharedPreferences and Moshi instances taken from its providers. get() resolves both
 * providers on each call and goes through the static appRatingBannerState method, which enforces a
 * non-null result.
 */
package com.ixtatia.bertha.android.app.data.appratingbanner;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BannerModule_AppRatingBannerStateFactory implements Factory<Preference<BannerState>> {
  private final BannerModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  private final Provider<Moshi> moshiProvider;

  public BannerModule_AppRatingBannerStateFactory(BannerModule module,
      Provider<RxSharedPreferences> prefsProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Preference<BannerState> get() {
    // The module instance is reused across calls; only the two dependencies are fetched again each
    // time.
    return appRatingBannerState(module, prefsProvider.get(), moshiProvider.get());
  }

  public static BannerModule_AppRatingBannerStateFactory create(BannerModule module,
      Provider<RxSharedPreferences> prefsProvider, Provider<Moshi> moshiProvider) {
    return new BannerModule_AppRatingBannerStateFactory(module, prefsProvider, moshiProvider);
  }

  public static Preference<BannerState> appRatingBannerState(BannerModule module,
      RxSharedPreferences prefs, Moshi moshi) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null, so consumers never receive a null preference.
    return Preconditions.checkNotNull(module.appRatingBannerState(prefs, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
