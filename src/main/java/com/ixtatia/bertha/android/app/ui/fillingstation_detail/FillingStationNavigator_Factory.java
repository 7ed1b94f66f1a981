/*
 * Builds FillingStationNavigator instances around one ActivityOwner. get() resolves the held
 * provider at call time and passes the result to a new navigator, while newInstance takes the
 * owner directly.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail;

import com.ixtatia.bertha.android.lib.android.ActivityOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FillingStationNavigator_Factory implements Factory<FillingStationNavigator> {
  private final Provider<ActivityOwner> activityOwnerProvider;

  public FillingStationNavigator_Factory(Provider<ActivityOwner> activityOwnerProvider) {
    this.activityOwnerProvider = activityOwnerProvider;
  }

  @Override
  public FillingStationNavigator get() {
    // The owner is fetched on every call, so each navigator holds whatever the provider returns at
    // that moment.
    return new FillingStationNavigator(activityOwnerProvider.get());
  }

  public static FillingStationNavigator_Factory create(
      Provider<ActivityOwner> activityOwnerProvider) {
    return new FillingStationNavigator_Factory(activityOwnerProvider);
  }

  public static FillingStationNavigator newInstance(ActivityOwner activityOwner) {
    return new FillingStationNavigator(activityOwner);
  }
}
