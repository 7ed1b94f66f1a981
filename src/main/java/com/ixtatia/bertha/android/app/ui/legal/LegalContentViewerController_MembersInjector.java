/*
 * Injects a LegalContentViewerController's fields rather than building it. The base controller
 * gets the Optional ref watcher, then the controller receives the legal content service, the
 * intent-based feedback emails and the root navigator. The constructor only stores the four
 * providers, and injectMembers reads each once per call in a fixed order. The three static inject
 * methods let each field be set on its own with a ready value.
 */
package com.ixtatia.bertha.android.app.ui.legal;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.emails.AndroidIntentFeedbackEmails;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentService;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalContentViewerController_MembersInjector implements MembersInjector<LegalContentViewerController> {
  private final Provider<Optional<RefWatcher>> refWatcherProvider;

  private final Provider<LegalContentService> legalContentServiceProvider;

  private final Provider<AndroidIntentFeedbackEmails> feedbackEmailsProvider;

  /**
   * Named navigatorProvider but typed to RootNavigator. Its value ends up in the controller's
   * navigator field.
   */
  private final Provider<RootNavigator> navigatorProvider;

  public LegalContentViewerController_MembersInjector(Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<LegalContentService> legalContentServiceProvider,
      Provider<AndroidIntentFeedbackEmails> feedbackEmailsProvider,
      Provider<RootNavigator> navigatorProvider) {
    this.refWatcherProvider = refWatcherProvider;
    this.legalContentServiceProvider = legalContentServiceProvider;
    this.feedbackEmailsProvider = feedbackEmailsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<LegalContentViewerController> create(
      Provider<Optional<RefWatcher>> refWatcherProvider,
      Provider<LegalContentService> legalContentServiceProvider,
      Provider<AndroidIntentFeedbackEmails> feedbackEmailsProvider,
      Provider<RootNavigator> navigatorProvider) {
    return new LegalContentViewerController_MembersInjector(refWatcherProvider, legalContentServiceProvider, feedbackEmailsProvider, navigatorProvider);}

  @Override
  public void injectMembers(LegalContentViewerController instance) {
    BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
    injectLegalContentService(instance, legalContentServiceProvider.get());
    injectFeedbackEmails(instance, feedbackEmailsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectLegalContentService(LegalContentViewerController instance,
      LegalContentService legalContentService) {
    // Writes the field with no checks, so a null from the provider is stored as is, and the field
    // must not be private.
    instance.legalContentService = legalContentService;
  }

  public static void injectFeedbackEmails(LegalContentViewerController instance,
      AndroidIntentFeedbackEmails feedbackEmails) {
    instance.feedbackEmails = feedbackEmails;
  }

  public static void injectNavigator(LegalContentViewerController instance,
      RootNavigator navigator) {
    instance.navigator = navigator;
  }
}
