/*
 * Builds ConsentViewModel instances from four providers: the root navigator, two stored
 * DataConsent preferences (one for tracking, one for crash reporting) and the info-button handler.
 * get reads every provider anew on each call and passes the results by position to the
 * constructor. newInstance takes ready-made values and uses no providers at all. create is the
 * static entry point that wiring code uses to obtain a factory.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.consent;

import com.ixtatia.bertha.android.app.data.profile.DataConsent;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentViewModel_Factory implements Factory<ConsentViewModel> {
  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<Preference<DataConsent>> trackingConsentPrefProvider;

  /**
   * This provider has the same type as the tracking preference provider, so only argument position
   * tells the two apart. Swapping them anywhere would still compile and would silently store each
   * consent under the other preference.
   */
  private final Provider<Preference<DataConsent>> crashReportingConsentPrefProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  public ConsentViewModel_Factory(
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<Preference<DataConsent>> trackingConsentPrefProvider,
      Provider<Preference<DataConsent>> crashReportingConsentPrefProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.trackingConsentPrefProvider = trackingConsentPrefProvider;
    this.crashReportingConsentPrefProvider = crashReportingConsentPrefProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
  }

  @Override
  public ConsentViewModel get() {
    // The arguments follow the constructor's parameter order exactly, and each get() call creates
    // a new view model.
    return new ConsentViewModel(
        rootNavigatorProvider.get(),
        trackingConsentPrefProvider.get(),
        crashReportingConsentPrefProvider.get(),
        hoaInfoButtonHandlerProvider.get());
  }

  public static ConsentViewModel_Factory create(
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<Preference<DataConsent>> trackingConsentPrefProvider,
      Provider<Preference<DataConsent>> crashReportingConsentPrefProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    return new ConsentViewModel_Factory(
        rootNavigatorProvider,
        trackingConsentPrefProvider,
        crashReportingConsentPrefProvider,
        hoaInfoButtonHandlerProvider);
  }

  public static ConsentViewModel newInstance(
      RootNavigator rootNavigator,
      Preference<DataConsent> trackingConsentPref,
      Preference<DataConsent> crashReportingConsentPref,
      HoaInfoButtonHandler hoaInfoButtonHandler) {
    // The same ordering rule holds here, with caller-supplied values in place of providers.
    return new ConsentViewModel(
        rootNavigator, trackingConsentPref, crashReportingConsentPref, hoaInfoButtonHandler);
  }
}
