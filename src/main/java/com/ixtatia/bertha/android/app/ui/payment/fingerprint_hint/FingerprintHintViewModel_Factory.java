/*
 * Builds FingerprintHintViewModel instances from a feedback-email helper, an info button handler
 * and a boolean preference, one provider each. get constructs a new view model per call, and
 * newInstance does the same from ready values.
 */
package com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint;

import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmails;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("squid:S1192")
public final class FingerprintHintViewModel_Factory
    implements Factory<FingerprintHintViewModel> {
  private final Provider<FeedbackEmails> feedbackEmailsProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  /**
   * Supplies an rx-preferences Preference object rather than a plain boolean. The view model thus
   * holds the preference handle and can read or observe it later, instead of a value fixed at
   * construction.
   */
  private final Provider<Preference<Boolean>> fingerprintAuthPrefProvider;

  public FingerprintHintViewModel_Factory(Provider<FeedbackEmails> feedbackEmailsProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<Preference<Boolean>> fingerprintAuthPrefProvider) {
    this.feedbackEmailsProvider = feedbackEmailsProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
    this.fingerprintAuthPrefProvider = fingerprintAuthPrefProvider;
  }

  /**
   * All three providers are asked once per call, in constructor order, and nothing is cached here.
   */
  @Override
  public FingerprintHintViewModel get() {
    return new FingerprintHintViewModel(feedbackEmailsProvider.get(), hoaInfoButtonHandlerProvider.get(), fingerprintAuthPrefProvider.get());
  }

  public static FingerprintHintViewModel_Factory create(
      Provider<FeedbackEmails> feedbackEmailsProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<Preference<Boolean>> fingerprintAuthPrefProvider) {
    return new FingerprintHintViewModel_Factory(feedbackEmailsProvider, hoaInfoButtonHandlerProvider, fingerprintAuthPrefProvider);
  }

  public static FingerprintHintViewModel newInstance(FeedbackEmails feedbackEmails,
      HoaInfoButtonHandler hoaInfoButtonHandler, Preference<Boolean> fingerprintAuthPref) {
    return new FingerprintHintViewModel(feedbackEmails, hoaInfoButtonHandler, fingerprintAuthPref);
  }
}
