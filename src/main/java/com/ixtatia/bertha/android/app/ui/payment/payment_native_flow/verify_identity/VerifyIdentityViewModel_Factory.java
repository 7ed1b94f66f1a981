/*
 * Creates VerifyIdentityViewModel objects from a fueling-service provider and a navigator
 * provider; get resolves both on each call and newInstance takes them already resolved.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity;

import com.ixtatia.bertha.android.app.data.fueling.FuelingService;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyIdentityViewModel_Factory implements Factory<VerifyIdentityViewModel> {
  private final Provider<FuelingService> fuelingServiceProvider;

  private final Provider<RootNavigator> navigatorProvider;

  /**
   * Only keeps the providers, so no dependency is resolved until the first get.
   */
  public VerifyIdentityViewModel_Factory(Provider<FuelingService> fuelingServiceProvider,
      Provider<RootNavigator> navigatorProvider) {
    this.fuelingServiceProvider = fuelingServiceProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public VerifyIdentityViewModel get() {
    // The fueling service is obtained before the navigator, matching the constructor's parameter
    // order; a provider that throws stops construction.
    return new VerifyIdentityViewModel(fuelingServiceProvider.get(), navigatorProvider.get());
  }

  public static VerifyIdentityViewModel_Factory create(Provider<FuelingService> fuelingServiceProvider,
      Provider<RootNavigator> navigatorProvider) {
    return new VerifyIdentityViewModel_Factory(fuelingServiceProvider, navigatorProvider);
  }

  public static VerifyIdentityViewModel newInstance(FuelingService fuelingService,
      RootNavigator navigator) {
    return new VerifyIdentityViewModel(fuelingService, navigator);
  }
}
