/*
 * Creates PlayStoreOpener objects around an ActivityOwner, either taken from a provider on each
 * get call or passed straight to newInstance.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner;

import com.ixtatia.bertha.android.lib.android.ActivityOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayStoreOpener_Factory implements Factory<PlayStoreOpener> {
  private final Provider<ActivityOwner> activityOwnerProvider;

  public PlayStoreOpener_Factory(Provider<ActivityOwner> activityOwnerProvider) {
    this.activityOwnerProvider = activityOwnerProvider;
  }

  @Override
  public PlayStoreOpener get() {
    // Builds a new PlayStoreOpener on every call, wrapping whatever ActivityOwner the provider
    // returns then.
    return new PlayStoreOpener(activityOwnerProvider.get());
  }

  public static PlayStoreOpener_Factory create(Provider<ActivityOwner> activityOwnerProvider) {
    return new PlayStoreOpener_Factory(activityOwnerProvider);}

  public static PlayStoreOpener newInstance(ActivityOwner activityOwner) {
    return new PlayStoreOpener(activityOwner);}
}
