/*
 * Creates ExploreViewModel objects for Dagger from nine providers: navigation, filter
 * configuration, the info button handler, polygon overlap checking, station state emission,
 * location, the payment banner engine, a boolean preference and feature flags. get takes one value
 * from every provider and passes them to the constructor in a fixed order. create only stores the
 * providers, and newInstance takes plain values for callers that already hold them. No value is
 * cached between calls.
 */
package com.ixtatia.bertha.android.app.ui.explore;

import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.data.filtering.FilterConfigService;
import com.ixtatia.bertha.android.app.data.location.LocationService;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.f2prateek.rx.preferences2.Preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExploreViewModel_Factory implements Factory<ExploreViewModel> {
  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<FilterConfigService> filterConfigServiceProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  private final Provider<PolygonOverlapChecker> overlapCheckerProvider;

  private final Provider<StationStateEmitter> stationStateEmitterProvider;

  private final Provider<LocationService> locationServiceProvider;

  /**
   * Each get builds the view model with whatever this provider returns, so an unscoped binding
   * gives every view model its own PaymentLiveBannerEngine with its own feature flag, payment
   * method and banner state dependencies.
   */
  private final Provider<PaymentLiveBannerEngine> paymentLiveBannerEngineProvider;

  /**
   * Supplies a Preference wrapper around a stored Boolean rather than a fixed Boolean value, so
   * the view model receives the preference object itself as its payment-banner-seen flag.
   */
  private final Provider<Preference<Boolean>> paymentBannerSeenPrefProvider;

  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  public ExploreViewModel_Factory(
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<FilterConfigService> filterConfigServiceProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<PolygonOverlapChecker> overlapCheckerProvider,
      Provider<StationStateEmitter> stationStateEmitterProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PaymentLiveBannerEngine> paymentLiveBannerEngineProvider,
      Provider<Preference<Boolean>> paymentBannerSeenPrefProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider) {
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.filterConfigServiceProvider = filterConfigServiceProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
    this.overlapCheckerProvider = overlapCheckerProvider;
    this.stationStateEmitterProvider = stationStateEmitterProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.paymentLiveBannerEngineProvider = paymentLiveBannerEngineProvider;
    this.paymentBannerSeenPrefProvider = paymentBannerSeenPrefProvider;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
  }

  @Override
  public ExploreViewModel get() {
    // Providers are read left to right, so one that throws stops construction before the later
    // ones are called; the argument order must track the constructor's parameter list, which
    // newInstance repeats.
    return new ExploreViewModel(
        rootNavigatorProvider.get(), filterConfigServiceProvider.get(), hoaInfoButtonHandlerProvider.get(), overlapCheckerProvider.get(), stationStateEmitterProvider.get(), locationServiceProvider.get(), paymentLiveBannerEngineProvider.get(), paymentBannerSeenPrefProvider.get(), featureFlagServiceProvider.get());
  }

  public static ExploreViewModel_Factory create(
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<FilterConfigService> filterConfigServiceProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<PolygonOverlapChecker> overlapCheckerProvider,
      Provider<StationStateEmitter> stationStateEmitterProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PaymentLiveBannerEngine> paymentLiveBannerEngineProvider,
      Provider<Preference<Boolean>> paymentBannerSeenPrefProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider) {
    return new ExploreViewModel_Factory(rootNavigatorProvider, filterConfigServiceProvider, hoaInfoButtonHandlerProvider, overlapCheckerProvider, stationStateEmitterProvider, locationServiceProvider, paymentLiveBannerEngineProvider, paymentBannerSeenPrefProvider, featureFlagServiceProvider);
  }

  public static ExploreViewModel newInstance(
      RootNavigator rootNavigator,
      FilterConfigService filterConfigService,
      HoaInfoButtonHandler hoaInfoButtonHandler,
      PolygonOverlapChecker overlapChecker,
      StationStateEmitter stationStateEmitter,
      LocationService locationService,
      PaymentLiveBannerEngine paymentLiveBannerEngine,
      Preference<Boolean> paymentBannerSeenPref,
      FeatureFlagService featureFlagService) {
    // Builds the view model from values the caller supplies, skipping every provider; the
    // arguments follow the same order as in get.
    return new ExploreViewModel(rootNavigator, filterConfigService, hoaInfoButtonHandler, overlapChecker, stationStateEmitter, locationService, paymentLiveBannerEngine, paymentBannerSeenPref, featureFlagService);
  }
}
