/*
 * Resolves the LocationProvider binding for Dagger by handing a GooglePlayLocationProvider to
 * LocationModule's locationProvider method. Consumers of LocationProvider therefore receive
 * whatever that module method returns for the object it is given.
 */
package com.ixtatia.bertha.android.app.data.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_LocationProviderFactory implements Factory<LocationProvider> {
  private final LocationModule module;

  private final Provider<GooglePlayLocationProvider> playProvider;

  public LocationModule_LocationProviderFactory(LocationModule module,
      Provider<GooglePlayLocationProvider> playProvider) {
    this.module = module;
    this.playProvider = playProvider;
  }

  @Override
  public LocationProvider get() {
    return locationProvider(module, playProvider.get());
  }

  public static LocationModule_LocationProviderFactory create(LocationModule module,
      Provider<GooglePlayLocationProvider> playProvider) {
    return new LocationModule_LocationProviderFactory(module, playProvider);
  }

  public static LocationProvider locationProvider(LocationModule instance,
      GooglePlayLocationProvider play) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing null on.
    return Preconditions.checkNotNull(instance.locationProvider(play), "Cannot return null from a non-@Nullable @Provides method");
  }
}
