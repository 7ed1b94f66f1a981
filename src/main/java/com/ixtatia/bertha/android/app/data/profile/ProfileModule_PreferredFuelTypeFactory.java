/*
 * Provides the preference that holds an optional FuelType, built by
 * ProfileModule.preferredFuelType from the RxSharedPreferences resolved through prefsProvider. The
 * static method requires the Preference itself to be non-null and throws a NullPointerException
 * otherwise. Because the value type is an Optional, a missing fuel type is expressed inside the
 * value, separate from this non-null check.
 */
package com.ixtatia.bertha.android.app.data.profile;

import com.ixtatia.bertha.android.lib.api.model.FuelType;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_PreferredFuelTypeFactory
    implements Factory<Preference<Optional<FuelType>>> {
  private final ProfileModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public ProfileModule_PreferredFuelTypeFactory(
      ProfileModule module, Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<Optional<FuelType>> get() {
    // get() defers to the static method, so both paths share the same null check.
    return preferredFuelType(module, prefsProvider.get());
  }

  public static ProfileModule_PreferredFuelTypeFactory create(
      ProfileModule module, Provider<RxSharedPreferences> prefsProvider) {
    return new ProfileModule_PreferredFuelTypeFactory(module, prefsProvider);
  }

  public static Preference<Optional<FuelType>> preferredFuelType(
      ProfileModule instance, RxSharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.preferredFuelType(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
