/*
 * Builds BerthaApiFillingStationService instances for Dagger from two providers, one for a
 * BerthaApi and one for a fuel-type preference. The injector calls create once with the providers
 * and then get for each instance it needs, while newInstance takes values that are already
 * resolved.
 */
package com.ixtatia.bertha.android.app.data.fillingstations;

import com.ixtatia.bertha.android.lib.api.BerthaApi;
import com.ixtatia.bertha.android.lib.api.model.FuelType;
import com.f2prateek.rx.preferences2.Preference;
import com.gojuno.koptional.Optional;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BerthaApiFillingStationService_Factory implements Factory<BerthaApiFillingStationService> {
  private final Provider<BerthaApi> berthaApiProvider;

  private final Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider;

  public BerthaApiFillingStationService_Factory(Provider<BerthaApi> berthaApiProvider,
      Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider) {
    this.berthaApiProvider = berthaApiProvider;
    this.fuelTypePrefProvider = fuelTypePrefProvider;
  }

  @Override
  public BerthaApiFillingStationService get() {
    // Each call asks both providers again, so whether the two dependencies are shared or fresh
    // depends on how their providers are scoped, not on this factory.
    return new BerthaApiFillingStationService(berthaApiProvider.get(), fuelTypePrefProvider.get());
  }

  public static BerthaApiFillingStationService_Factory create(Provider<BerthaApi> berthaApiProvider,
      Provider<Preference<Optional<FuelType>>> fuelTypePrefProvider) {
    return new BerthaApiFillingStationService_Factory(berthaApiProvider, fuelTypePrefProvider);
  }

  public static BerthaApiFillingStationService newInstance(BerthaApi berthaApi,
      Preference<Optional<FuelType>> fuelTypePref) {
    return new BerthaApiFillingStationService(berthaApi, fuelTypePref);
  }
}
