/*
 * Builds KeyboardHider objects from an ActivityOwner that comes from the injected provider. get
 * resolves the owner on each call, and newInstance accepts one directly.
 */
package com.ixtatia.bertha.android.lib.android;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyboardHider_Factory implements Factory<KeyboardHider> {
  private final Provider<ActivityOwner> activityOwnerProvider;

  public KeyboardHider_Factory(Provider<ActivityOwner> activityOwnerProvider) {
    this.activityOwnerProvider = activityOwnerProvider;
  }

  @Override
  public KeyboardHider get() {
    // The provider is asked each time, so the factory keeps no hold on any ActivityOwner between
    // calls.
    return new KeyboardHider(activityOwnerProvider.get());
  }

  public static KeyboardHider_Factory create(Provider<ActivityOwner> activityOwnerProvider) {
    return new KeyboardHider_Factory(activityOwnerProvider);
  }

  public static KeyboardHider newInstance(ActivityOwner activityOwner) {
    return new KeyboardHider(activityOwner);
  }
}
