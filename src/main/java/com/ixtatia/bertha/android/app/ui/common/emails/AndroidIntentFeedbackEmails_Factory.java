/*
 * Builds AndroidIntentFeedbackEmails objects for the Dagger graph by taking an EmailOpener and an
 * ActivityOwner from two providers on each get call. create only wraps the providers, while
 * newInstance takes values the caller already holds and skips the providers.
 */
package com.ixtatia.bertha.android.app.ui.common.emails;

import com.ixtatia.bertha.android.lib.android.ActivityOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidIntentFeedbackEmails_Factory implements Factory<AndroidIntentFeedbackEmails> {
  private final Provider<EmailOpener> emailOpenerProvider;

  private final Provider<ActivityOwner> activityOwnerProvider;

  public AndroidIntentFeedbackEmails_Factory(
      Provider<EmailOpener> emailOpenerProvider, Provider<ActivityOwner> activityOwnerProvider) {
    this.emailOpenerProvider = emailOpenerProvider;
    this.activityOwnerProvider = activityOwnerProvider;
  }

  /**
   * Calls both providers anew on every call, so whether the returned object shares its EmailOpener
   * or ActivityOwner with others depends on how those bindings are scoped.
   */
  @Override
  public AndroidIntentFeedbackEmails get() {
    return new AndroidIntentFeedbackEmails(
        emailOpenerProvider.get(), activityOwnerProvider.get());
  }

  public static AndroidIntentFeedbackEmails_Factory create(
      Provider<EmailOpener> emailOpenerProvider, Provider<ActivityOwner> activityOwnerProvider) {
    return new AndroidIntentFeedbackEmails_Factory(emailOpenerProvider, activityOwnerProvider);
  }

  public static AndroidIntentFeedbackEmails newInstance(
      EmailOpener emailOpener, ActivityOwner activityOwner) {
    return new AndroidIntentFeedbackEmails(emailOpener, activityOwner);
  }
}
