/*
 * Creates FilterConfigService objects from a stored preference holding an optional FilterConfig.
 * create wraps the provider for the injector, get resolves it on each call, and newInstance takes
 * the preference directly.
 */
package com.ixtatia.bertha.android.app.data.filtering;

import com.f2prateek.rx.preferences2.Preference;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterConfigService_Factory implements Factory<FilterConfigService> {
  private final Provider<Preference<Optional<FilterConfig>>> filterConfigPrefProvider;

  public FilterConfigService_Factory(Provider<Preference<Optional<FilterConfig>>> filterConfigPrefProvider) {
    this.filterConfigPrefProvider = filterConfigPrefProvider;
  }

  @Override
  public FilterConfigService get() {
    // The preference is read from the provider on each get, so two services share it only if that
    // provider is scoped.
    return new FilterConfigService(filterConfigPrefProvider.get());
  }

  public static FilterConfigService_Factory create(
      Provider<Preference<Optional<FilterConfig>>> filterConfigPrefProvider) {
    return new FilterConfigService_Factory(filterConfigPrefProvider);
  }

  public static FilterConfigService newInstance(Preference<Optional<FilterConfig>> filterConfigPref) {
    return new FilterConfigService(filterConfigPref);
  }
}
