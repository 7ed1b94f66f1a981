/*
 * Resolves the LocationService binding for Dagger by passing a ConsentAwareLocationService to
 * LocationModule's locationService method. Together with the ConsentAwareLocationService factory,
 * it forms the chain through which LocationService consumers reach whatever the module returns for
 * that object.
 */
package com.ixtatia.bertha.android.app.data.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_LocationServiceFactory implements Factory<LocationService> {
  private final LocationModule module;

  private final Provider<ConsentAwareLocationService> consentAwareLocationServiceProvider;

  public LocationModule_LocationServiceFactory(LocationModule module,
      Provider<ConsentAwareLocationService> consentAwareLocationServiceProvider) {
    this.module = module;
    this.consentAwareLocationServiceProvider = consentAwareLocationServiceProvider;
  }

  @Override
  public LocationService get() {
    // The ConsentAwareLocationService is resolved on each call and handed to the module, whose
    // return value becomes the LocationService.
    return locationService(module, consentAwareLocationServiceProvider.get());
  }

  public static LocationModule_LocationServiceFactory create(LocationModule module,
      Provider<ConsentAwareLocationService> consentAwareLocationServiceProvider) {
    return new LocationModule_LocationServiceFactory(module, consentAwareLocationServiceProvider);
  }

  public static LocationService locationService(LocationModule instance,
      ConsentAwareLocationService consentAwareLocationService) {
    // A null from the module method raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.locationService(consentAwareLocationService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
