/*
 * Constructs a ConsentAwareLocationService for Dagger from four dependencies: a LocationProvider,
 * a PermissionChecker, a Scheduler and a Preference holding a DataConsent. get resolves all four
 * from their providers and calls the constructor. newInstance does the same from values the caller
 * already holds, and create only stores providers. Building the factory touches no dependency,
 * because nothing is fetched until get runs.
 */
package com.ixtatia.bertha.android.app.data.location;

import com.ixtatia.bertha.android.app.data.profile.DataConsent;
import com.ixtatia.bertha.android.lib.android.PermissionChecker;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ConsentAwareLocationService_Factory implements Factory<ConsentAwareLocationService> {
  private final Provider<LocationProvider> locationProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<Scheduler> pollOnSchedulerProvider;

  /**
   * The provider passed here decides which stored DataConsent value the service receives, since
   * the Preference type alone does not say which one it is.
   */
  private final Provider<Preference<DataConsent>> locationConsentPrefProvider;

  public ConsentAwareLocationService_Factory(Provider<LocationProvider> locationProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<Scheduler> pollOnSchedulerProvider,
      Provider<Preference<DataConsent>> locationConsentPrefProvider) {
    this.locationProvider = locationProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.pollOnSchedulerProvider = pollOnSchedulerProvider;
    this.locationConsentPrefProvider = locationConsentPrefProvider;
  }

  @Override
  public ConsentAwareLocationService get() {
    // Providers are queried left to right in constructor parameter order, and a new service is
    // built on every call.
    return new ConsentAwareLocationService(locationProvider.get(), permissionCheckerProvider.get(), pollOnSchedulerProvider.get(), locationConsentPrefProvider.get());
  }

  public static ConsentAwareLocationService_Factory create(
      Provider<LocationProvider> locationProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<Scheduler> pollOnSchedulerProvider,
      Provider<Preference<DataConsent>> locationConsentPrefProvider) {
    return new ConsentAwareLocationService_Factory(locationProvider, permissionCheckerProvider, pollOnSchedulerProvider, locationConsentPrefProvider);
  }

  public static ConsentAwareLocationService newInstance(LocationProvider locationProvider,
      PermissionChecker permissionChecker, Scheduler pollOnScheduler,
      Preference<DataConsent> locationConsentPref) {
    return new ConsentAwareLocationService(locationProvider, permissionChecker, pollOnScheduler, locationConsentPref);
  }
}
