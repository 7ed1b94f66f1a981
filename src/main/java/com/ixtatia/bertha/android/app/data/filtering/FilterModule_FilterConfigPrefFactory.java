/*
 * Supplies the Preference that holds an optional FilterConfig by handing a Moshi instance and
 * RxSharedPreferences to the filter module, which builds the preference from them. get resolves
 * both providers and delegates to the static filterConfigPref. That method holds the null check,
 * so direct callers get the same guarantee.
 */
package com.ixtatia.bertha.android.app.data.filtering;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.gojuno.koptional.Optional;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterModule_FilterConfigPrefFactory implements Factory<Preference<Optional<FilterConfig>>> {
  private final FilterModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<RxSharedPreferences> prefsProvider;

  public FilterModule_FilterConfigPrefFactory(FilterModule module, Provider<Moshi> moshiProvider,
      Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<Optional<FilterConfig>> get() {
    return filterConfigPref(module, moshiProvider.get(), prefsProvider.get());
  }

  public static FilterModule_FilterConfigPrefFactory create(FilterModule module,
      Provider<Moshi> moshiProvider, Provider<RxSharedPreferences> prefsProvider) {
    return new FilterModule_FilterConfigPrefFactory(module, moshiProvider, prefsProvider);
  }

  public static Preference<Optional<FilterConfig>> filterConfigPref(FilterModule instance,
      Moshi moshi, RxSharedPreferences prefs) {
    // The module must return a non-null Preference. A null result throws a NullPointerException
    // with this message instead of reaching FilterConfigService or other consumers.
    return Preconditions.checkNotNull(instance.filterConfigPref(moshi, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
