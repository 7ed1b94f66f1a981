/*
 * Makes GetStationDataUseCase objects via Dagger's Factory interface from a LocationService
 * provider and a FuelingService provider. get() resolves both on every call and constructs the use
 * case with them. create takes providers and newInstance takes resolved services.
 */
package com.ixtatia.bertha.android.app.usecase.payments;

import com.ixtatia.bertha.android.app.data.fueling.FuelingService;
import com.ixtatia.bertha.android.app.data.location.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStationDataUseCase_Factory implements Factory<GetStationDataUseCase> {
  private final Provider<LocationService> locationServiceProvider;

  private final Provider<FuelingService> fuelingServiceProvider;

  public GetStationDataUseCase_Factory(Provider<LocationService> locationServiceProvider,
      Provider<FuelingService> fuelingServiceProvider) {
    this.locationServiceProvider = locationServiceProvider;
    this.fuelingServiceProvider = fuelingServiceProvider;
  }

  @Override
  public GetStationDataUseCase get() {
    // Location service precedes fueling service here, matching the constructor. A new object is
    // returned on each call.
    return new GetStationDataUseCase(locationServiceProvider.get(), fuelingServiceProvider.get());
  }

  public static GetStationDataUseCase_Factory create(Provider<LocationService> locationServiceProvider,
      Provider<FuelingService> fuelingServiceProvider) {
    return new GetStationDataUseCase_Factory(locationServiceProvider, fuelingServiceProvider);
  }

  public static GetStationDataUseCase newInstance(LocationService locationService,
      FuelingService fuelingService) {
    return new GetStationDataUseCase(locationService, fuelingService);
  }
}
