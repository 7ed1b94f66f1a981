/*
 * Builds KeyboardShower objects from an ActivityOwner supplied by a provider, in the same way as
 * the hider factory. get resolves the owner each time, and newInstance takes one directly.
 */
package com.ixtatia.bertha.android.lib.android;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyboardShower_Factory implements Factory<KeyboardShower> {
  private final Provider<ActivityOwner> activityOwnerProvider;

  public KeyboardShower_Factory(Provider<ActivityOwner> activityOwnerProvider) {
    this.activityOwnerProvider = activityOwnerProvider;
  }

  @Override
  public KeyboardShower get() {
    // No instance is kept. Each call builds a new shower around the owner that the provider
    // returns.
    return new KeyboardShower(activityOwnerProvider.get());
  }

  public static KeyboardShower_Factory create(Provider<ActivityOwner> activityOwnerProvider) {
    return new KeyboardShower_Factory(activityOwnerProvider);
  }

  public static KeyboardShower newInstance(ActivityOwner activityOwner) {
    return new KeyboardShower(activityOwner);
  }
}
