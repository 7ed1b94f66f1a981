/*
 * Turns the feedbackEmails method of a FeedbackEmailsModule into a FeedbackEmails provider. get
 * fetches an AndroidIntentFeedbackEmails from its provider, hands it to the module method and
 * returns that method's result as the FeedbackEmails binding. The module instance is held for the
 * factory's lifetime, while the argument is fetched afresh on each call.
 */
package com.ixtatia.bertha.android.app.ui.common.emails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackEmailsModule_FeedbackEmailsFactory implements
    Factory<FeedbackEmails> {
  private final FeedbackEmailsModule module;

  private final Provider<AndroidIntentFeedbackEmails> androidIntentFeedbackEmailsProvider;

  public FeedbackEmailsModule_FeedbackEmailsFactory(
      FeedbackEmailsModule module,
      Provider<AndroidIntentFeedbackEmails> androidIntentFeedbackEmailsProvider) {
    this.module = module;
    this.androidIntentFeedbackEmailsProvider = androidIntentFeedbackEmailsProvider;
  }

  @Override
  public FeedbackEmails get() {
    return feedbackEmails(module, androidIntentFeedbackEmailsProvider.get());
  }

  public static FeedbackEmailsModule_FeedbackEmailsFactory create(
      FeedbackEmailsModule module,
      Provider<AndroidIntentFeedbackEmails> androidIntentFeedbackEmailsProvider) {
    return new FeedbackEmailsModule_FeedbackEmailsFactory(module, androidIntentFeedbackEmailsProvider);
  }

  public static FeedbackEmails feedbackEmails(
      FeedbackEmailsModule instance, AndroidIntentFeedbackEmails feedbackEmails) {
    // A null result from the module method fails here with this message instead of reaching
    // callers.
    return Preconditions.checkNotNull(instance.feedbackEmails(feedbackEmails), "Cannot return null from a non-@Nullable @Provides method");
  }
}
