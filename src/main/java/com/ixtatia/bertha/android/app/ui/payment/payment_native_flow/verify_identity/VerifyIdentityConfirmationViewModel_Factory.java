/*
 * Produces VerifyIdentityConfirmationViewModel objects from two providers, a navigator and an
 * info-button handler; get resolves both per call, while newInstance accepts the two objects
 * ready-made.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity;

import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyIdentityConfirmationViewModel_Factory implements Factory<VerifyIdentityConfirmationViewModel> {
  /**
   * Held as providers so each get call resolves its own pair of dependencies.
   */
  private final Provider<RootNavigator> navigatorProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  public VerifyIdentityConfirmationViewModel_Factory(Provider<RootNavigator> navigatorProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
  }

  @Override
  public VerifyIdentityConfirmationViewModel get() {
    // The navigator is resolved before the handler; if either provider throws, no view model is
    // built. The two parameter types differ, so swapping them would not compile.
    return new VerifyIdentityConfirmationViewModel(navigatorProvider.get(), hoaInfoButtonHandlerProvider.get());
  }

  public static VerifyIdentityConfirmationViewModel_Factory create(
      Provider<RootNavigator> navigatorProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider) {
    // Stores the providers without resolving them.
    return new VerifyIdentityConfirmationViewModel_Factory(navigatorProvider, hoaInfoButtonHandlerProvider);
  }

  public static VerifyIdentityConfirmationViewModel newInstance(
      RootNavigator navigator, HoaInfoButtonHandler hoaInfoButtonHandler) {
    return new VerifyIdentityConfirmationViewModel(navigator, hoaInfoButtonHandler);
  }
}
