/*
 * Builds PrivacySettingsViewModel for Dagger. The factory keeps four providers, and on each get it
 * asks every provider once and passes the results to the view model's constructor in a fixed
 * order. create wraps providers into a factory, while newInstance skips providers and constructs
 * from values the caller already holds. Two arguments share the type Preference<DataConsent>, so
 * only their position tells tracking consent from crash-reporting consent.
 */
package com.ixtatia.bertha.android.app.ui.privacysettings;

import com.ixtatia.bertha.android.app.data.profile.DataConsent;
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacySettingsViewModel_Factory implements Factory<PrivacySettingsViewModel> {
  /**
   * Tracking and crash-reporting consent preferences share one type, so the compiler cannot catch
   * them being swapped; keep this order the same in the constructor, get, create and newInstance.
   */
  private final Provider<Preference<DataConsent>> trackingConsentPrefProvider;

  private final Provider<Preference<DataConsent>> crashReportingConsentPrefProvider;

  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<LinkButtonHandler> linkButtonHandlerProvider;

  public PrivacySettingsViewModel_Factory(
      Provider<Preference<DataConsent>> trackingConsentPrefProvider,
      Provider<Preference<DataConsent>> crashReportingConsentPrefProvider,
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider) {
    this.trackingConsentPrefProvider = trackingConsentPrefProvider;
    this.crashReportingConsentPrefProvider = crashReportingConsentPrefProvider;
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.linkButtonHandlerProvider = linkButtonHandlerProvider;
  }

  @Override
  public PrivacySettingsViewModel get() {
    // Nothing is cached here. Two get calls call each provider twice, so whether two view models
    // share a preference or navigator depends on how those providers are bound.
    return new PrivacySettingsViewModel(
        trackingConsentPrefProvider.get(), 
        crashReportingConsentPrefProvider.get(), 
        rootNavigatorProvider.get(), 
        linkButtonHandlerProvider.get());
  }

  public static PrivacySettingsViewModel_Factory create(
      Provider<Preference<DataConsent>> trackingConsentPrefProvider,
      Provider<Preference<DataConsent>> crashReportingConsentPrefProvider,
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider) {
    return new PrivacySettingsViewModel_Factory(
        trackingConsentPrefProvider,
        crashReportingConsentPrefProvider,
        rootNavigatorProvider,
        linkButtonHandlerProvider);
  }

  public static PrivacySettingsViewModel newInstance(
      Preference<DataConsent> trackingConsentPref,
      Preference<DataConsent> crashReportingConsentPref,
      RootNavigator rootNavigator,
      LinkButtonHandler linkButtonHandler) {
    return new PrivacySettingsViewModel(
        trackingConsentPref,
        crashReportingConsentPref,
        rootNavigator,
        linkButtonHandler);
  }
}
