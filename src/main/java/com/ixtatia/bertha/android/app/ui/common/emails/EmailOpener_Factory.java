/*
 * Supplies EmailOpener instances to Dagger, each built around the ActivityOwner that the single
 * held provider returns at get time; newInstance builds one from a value already in hand.
 */
package com.ixtatia.bertha.android.app.ui.common.emails;

import com.ixtatia.bertha.android.lib.android.ActivityOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailOpener_Factory implements Factory<EmailOpener> {
  private final Provider<ActivityOwner> activityOwnerProvider;

  public EmailOpener_Factory(Provider<ActivityOwner> activityOwnerProvider) {
    this.activityOwnerProvider = activityOwnerProvider;
  }

  /**
   * Nothing is cached here; each call constructs a new EmailOpener.
   */
  @Override
  public EmailOpener get() {
    return new EmailOpener(activityOwnerProvider.get());
  }

  public static EmailOpener_Factory create(Provider<ActivityOwner> activityOwnerProvider) {
    return new EmailOpener_Factory(activityOwnerProvider);
  }

  public static EmailOpener newInstance(ActivityOwner activityOwner) {
    return new EmailOpener(activityOwner);
  }
}
