/*
 * Builds IsFillingStationWithinReachForFuelingUseCase instances through Dagger's Factory interface
 * from a LocationService provider and a Clock provider, both held in final fields. get() asks both
 * providers for a value on each call and passes the values to the constructor. create wraps the
 * providers in a new factory, and newInstance takes ready values directly.
 */
package com.ixtatia.bertha.android.app.usecase.fillingstation;

import com.ixtatia.bertha.android.app.data.clock.Clock;
import com.ixtatia.bertha.android.app.data.location.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsFillingStationWithinReachForFuelingUseCase_Factory implements Factory<IsFillingStationWithinReachForFuelingUseCase> {
  private final Provider<LocationService> locationServiceProvider;

  private final Provider<Clock> clockProvider;

  public IsFillingStationWithinReachForFuelingUseCase_Factory(
      Provider<LocationService> locationServiceProvider, Provider<Clock> clockProvider) {
    this.locationServiceProvider = locationServiceProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public IsFillingStationWithinReachForFuelingUseCase get() {
    // Calls new on every get(), so each result is a distinct use case object. Whether the
    // LocationService and Clock are shared between those objects depends on their providers.
    return new IsFillingStationWithinReachForFuelingUseCase(locationServiceProvider.get(), clockProvider.get());
  }

  public static IsFillingStationWithinReachForFuelingUseCase_Factory create(
      Provider<LocationService> locationServiceProvider, Provider<Clock> clockProvider) {
    return new IsFillingStationWithinReachForFuelingUseCase_Factory(locationServiceProvider, clockProvider);
  }

  public static IsFillingStationWithinReachForFuelingUseCase newInstance(
      LocationService locationService, Clock clock) {
    return new IsFillingStationWithinReachForFuelingUseCase(locationService, clock);
  }
}
