/*
 * Builds AddPaymentMethodViewModel instances by taking one value from each of four providers and
 * passing them to the view model's constructor. get creates a new view model on every call.
 * newInstance does the same from values the caller already holds, bypassing the providers.
 */
package com.ixtatia.bertha.android.app.ui.payment.add_method;

import com.ixtatia.bertha.android.app.data.auth.TokenStore;
import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.payments.AddPaymentMethodUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("squid:S1192")
public final class AddPaymentMethodViewModel_Factory
    implements Factory<AddPaymentMethodViewModel> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<RootNavigator> navigatorProvider;

  private final Provider<AddPaymentMethodUseCase> addPaymentMethodUseCaseProvider;

  public AddPaymentMethodViewModel_Factory(
      Provider<UserService> userServiceProvider, Provider<TokenStore> tokenStoreProvider, Provider<RootNavigator> navigatorProvider, Provider<AddPaymentMethodUseCase> addPaymentMethodUseCaseProvider) {
    this.userServiceProvider = userServiceProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.navigatorProvider = navigatorProvider;
    this.addPaymentMethodUseCaseProvider = addPaymentMethodUseCaseProvider;
  }

  /**
   * Each call queries all four providers in constructor-parameter order and uses new, so two calls
   * never return the same view model; any sharing of the result has to come from a scope around
   * this factory.
   */
  @Override
  public AddPaymentMethodViewModel get() {
    return new AddPaymentMethodViewModel(userServiceProvider.get(), tokenStoreProvider.get(), navigatorProvider.get(), addPaymentMethodUseCaseProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get is called.
   */
  public static AddPaymentMethodViewModel_Factory create(
      Provider<UserService> userServiceProvider, Provider<TokenStore> tokenStoreProvider, Provider<RootNavigator> navigatorProvider, Provider<AddPaymentMethodUseCase> addPaymentMethodUseCaseProvider) {
    return new AddPaymentMethodViewModel_Factory(userServiceProvider, tokenStoreProvider, navigatorProvider, addPaymentMethodUseCaseProvider);
  }

  /**
   * Takes its arguments in the same order as the constructor, so a change to that constructor's
   * parameters must be mirrored here, in get and in the fields.
   */
  public static AddPaymentMethodViewModel newInstance(UserService userService,
      TokenStore tokenStore, RootNavigator navigator,
      AddPaymentMethodUseCase addPaymentMethodUseCase) {
    return new AddPaymentMethodViewModel(userService, tokenStore, navigator, addPaymentMethodUseCase);
  }
}
