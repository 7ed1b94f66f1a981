/*
 * Builds TermsOfUseViewModel instances from the root navigator, a legal-content service, the
 * info-button handler and a feature flagger. get reads all four providers on every call and passes
 * them to the constructor in that order, returning a new view model each time. newInstance does
 * the same with values the caller already holds. create wraps the four providers in a new factory
 * and caches nothing.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.termsofuse;

import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.lib.featureflags.FeatureFlagger;
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class TermsOfUseViewModel_Factory implements Factory<TermsOfUseViewModel> {
  private final Provider<RootNavigator> rootNavigatorProvider;

  /**
   * This provider is read only when get runs, not when the factory is created, so the service is
   * not requested until a view model is needed.
   */
  private final Provider<LegalContentService> legalContentServiceProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  private final Provider<FeatureFlagger> featureFlaggerProvider;

  public TermsOfUseViewModel_Factory(
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<LegalContentService> legalContentServiceProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<FeatureFlagger> featureFlaggerProvider) {
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.legalContentServiceProvider = legalContentServiceProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
    this.featureFlaggerProvider = featureFlaggerProvider;
  }

  @Override
  public TermsOfUseViewModel get() {
    // All four parameter types are distinct, so a wrong argument order is caught at build time
    // instead of passing a value into the wrong parameter.
    return new TermsOfUseViewModel(
        rootNavigatorProvider.get(),
        legalContentServiceProvider.get(),
        hoaInfoButtonHandlerProvider.get(),
        featureFlaggerProvider.get());
  }

  public static TermsOfUseViewModel_Factory create(
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<LegalContentService> legalContentServiceProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<FeatureFlagger> featureFlaggerProvider) {
    return new TermsOfUseViewModel_Factory(
        rootNavigatorProvider,
        legalContentServiceProvider,
        hoaInfoButtonHandlerProvider,
        featureFlaggerProvider);
  }

  public static TermsOfUseViewModel newInstance(
      RootNavigator rootNavigator,
      LegalContentService legalContentService,
      HoaInfoButtonHandler hoaInfoButtonHandler,
      FeatureFlagger featureFlagger) {
    return new TermsOfUseViewModel(
        rootNavigator, legalContentService, hoaInfoButtonHandler, featureFlagger);
  }
}
