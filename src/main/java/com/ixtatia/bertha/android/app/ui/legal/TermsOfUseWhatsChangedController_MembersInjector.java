/*
 * Injects a TermsOfUseWhatsChangedController with three dependencies: the Optional ref watcher
 * through the base controller's injector, an HoaInfoButtonHandler and FeedbackEmails.
 * injectMembers reads each provider once per call and hands the value to a static setter. Those
 * setters can also be called on their own with values the caller already holds.
 */
package com.ixtatia.bertha.android.app.ui.legal;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmails;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsOfUseWhatsChangedController_MembersInjector implements MembersInjector<TermsOfUseWhatsChangedController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<HoaInfoButtonHandler> infoButtonHandlerProvider;

  /**
   * Typed to FeedbackEmails rather than the AndroidIntentFeedbackEmails that the legal content
   * viewer asks for, so any binding for FeedbackEmails satisfies it.
   */
  private final Provider<FeedbackEmails> feedbackEmailsProvider;

  public TermsOfUseWhatsChangedController_MembersInjector(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<HoaInfoButtonHandler> infoButtonHandlerProvider,
      Provider<FeedbackEmails> feedbackEmailsProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.infoButtonHandlerProvider = infoButtonHandlerProvider;
    this.feedbackEmailsProvider = feedbackEmailsProvider;
  }

  public static MembersInjector<TermsOfUseWhatsChangedController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<HoaInfoButtonHandler> infoButtonHandlerProvider,
      Provider<FeedbackEmails> feedbackEmailsProvider) {
    return new TermsOfUseWhatsChangedController_MembersInjector(refWatcherProvider, infoButtonHandlerProvider, feedbackEmailsProvider);}

  @Override
  public void injectMembers(TermsOfUseWhatsChangedController instance) {
    // Sets the base controller's field before the two subclass fields, the same order the other
    // injectors in this package use.
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectInfoButtonHandler(instance, infoButtonHandlerProvider.get());
    injectFeedbackEmails(instance, feedbackEmailsProvider.get());
  }

  public static void injectInfoButtonHandler(TermsOfUseWhatsChangedController instance,
      HoaInfoButtonHandler infoButtonHandler) {
    // Sets the field directly, so infoButtonHandler must not be private, and a null from the
    // provider is stored unchanged.
    instance.infoButtonHandler = infoButtonHandler;
  }

  public static void injectFeedbackEmails(TermsOfUseWhatsChangedController instance,
      FeedbackEmails feedbackEmails) {
    // Same direct write as above, so feedbackEmails also needs package visibility.
    instance.feedbackEmails = feedbackEmails;
  }
}
