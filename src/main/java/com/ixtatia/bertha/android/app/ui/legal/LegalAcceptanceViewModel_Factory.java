/*
 * Produces LegalAcceptanceViewModel objects from a root navigator, the legal content service and
 * an info-button handler. get asks each provider for a value on every call and passes them in that
 * order to the constructor. newInstance builds the same view model from arguments supplied
 * directly, and create is a static alternative to the constructor.
 */
package com.ixtatia.bertha.android.app.ui.legal;

import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegalAcceptanceViewModel_Factory implements Factory<LegalAcceptanceViewModel> {
  private final Provider<RootNavigator> rootNavigatorProvider;

  private final Provider<LegalContentService> legalContentServiceProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  public LegalAcceptanceViewModel_Factory(Provider<RootNavigator> rootNavigatorProvider,
      Provider<LegalContentService> legalContentServiceProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    this.rootNavigatorProvider = rootNavigatorProvider;
    this.legalContentServiceProvider = legalContentServiceProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
  }

  @Override
  public LegalAcceptanceViewModel get() {
    // Nothing is cached here, so two calls give two separate view models even when the
    // dependencies they receive are shared.
    return new LegalAcceptanceViewModel(rootNavigatorProvider.get(), legalContentServiceProvider.get(), hoaInfoButtonHandlerProvider.get());
  }

  public static LegalAcceptanceViewModel_Factory create(
      Provider<RootNavigator> rootNavigatorProvider,
      Provider<LegalContentService> legalContentServiceProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    return new LegalAcceptanceViewModel_Factory(rootNavigatorProvider, legalContentServiceProvider, hoaInfoButtonHandlerProvider);}

  /**
   * Keeps the same argument order as get, navigator first and handler last.
   */
  public static LegalAcceptanceViewModel newInstance(RootNavigator rootNavigator,
      LegalContentService legalContentService, HoaInfoButtonHandler hoaInfoButtonHandler) {
    return new LegalAcceptanceViewModel(rootNavigator, legalContentService, hoaInfoButtonHandler);}
}
