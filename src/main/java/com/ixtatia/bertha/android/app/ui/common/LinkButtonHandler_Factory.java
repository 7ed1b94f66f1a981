/*
 * Supplies LinkButtonHandler objects that need an ActivityOwner. get() gets the owner from its
 * provider at call time and wraps it in a new handler. newInstance skips the provider for callers
 * that already hold an owner.
 */
package com.ixtatia.bertha.android.app.ui.common;

import com.ixtatia.bertha.android.lib.android.ActivityOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkButtonHandler_Factory implements Factory<LinkButtonHandler> {
  private final Provider<ActivityOwner> activityOwnerProvider;

  public LinkButtonHandler_Factory(Provider<ActivityOwner> activityOwnerProvider) {
    this.activityOwnerProvider = activityOwnerProvider;
  }

  @Override
  public LinkButtonHandler get() {
    // The owner is fetched on each call, not when the factory is created.
    return new LinkButtonHandler(activityOwnerProvider.get());
  }

  public static LinkButtonHandler_Factory create(Provider<ActivityOwner> activityOwnerProvider) {
    return new LinkButtonHandler_Factory(activityOwnerProvider);
  }

  public static LinkButtonHandler newInstance(ActivityOwner activityOwner) {
    return new LinkButtonHandler(activityOwner);
  }
}
