/*
 * Builds AppRatingBannerViewModel instances from three providers: the rating-banner state machine,
 * a PlayStoreOpener and the intent-based feedback emails. get resolves every provider on each call
 * and passes the results to the view model's constructor in that fixed order. newInstance takes
 * ready-made arguments and skips the providers.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner;

import com.ixtatia.bertha.android.app.data.appratingbanner.AppRatingBannerStateMachine;
import com.ixtatia.bertha.android.app.ui.common.emails.AndroidIntentFeedbackEmails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRatingBannerViewModel_Factory implements Factory<AppRatingBannerViewModel> {
  private final Provider<AppRatingBannerStateMachine> appRatingBannerStateMachineProvider;

  private final Provider<PlayStoreOpener> playStoreOpenerProvider;

  private final Provider<AndroidIntentFeedbackEmails> feedbackEmailsProvider;

  public AppRatingBannerViewModel_Factory(
      Provider<AppRatingBannerStateMachine> appRatingBannerStateMachineProvider,
      Provider<PlayStoreOpener> playStoreOpenerProvider,
      Provider<AndroidIntentFeedbackEmails> feedbackEmailsProvider) {
    this.appRatingBannerStateMachineProvider = appRatingBannerStateMachineProvider;
    this.playStoreOpenerProvider = playStoreOpenerProvider;
    this.feedbackEmailsProvider = feedbackEmailsProvider;
  }

  @Override
  public AppRatingBannerViewModel get() {
    // Each call fetches from all three providers again and builds a separate view model with
    // `new`.
    return new AppRatingBannerViewModel(appRatingBannerStateMachineProvider.get(), playStoreOpenerProvider.get(), feedbackEmailsProvider.get());
  }

  public static AppRatingBannerViewModel_Factory create(
      Provider<AppRatingBannerStateMachine> appRatingBannerStateMachineProvider,
      Provider<PlayStoreOpener> playStoreOpenerProvider,
      Provider<AndroidIntentFeedbackEmails> feedbackEmailsProvider) {
    return new AppRatingBannerViewModel_Factory(appRatingBannerStateMachineProvider, playStoreOpenerProvider, feedbackEmailsProvider);}

  /**
   * Constructor order is state machine, opener, then emails. Both this path and get must follow
   * any change to that constructor.
   */
  public static AppRatingBannerViewModel newInstance(
      AppRatingBannerStateMachine appRatingBannerStateMachine, PlayStoreOpener playStoreOpener,
      AndroidIntentFeedbackEmails feedbackEmails) {
    return new AppRatingBannerViewModel(appRatingBannerStateMachine, playStoreOpener, feedbackEmails);}
}
