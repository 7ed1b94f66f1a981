/*
 * Builds CreditCardDetailsViewModel instances from five providers, one per constructor parameter.
 * get asks each provider for a value and constructs a new view model on every call. create only
 * wraps the providers, and newInstance constructs directly from values the caller supplies. The
 * root navigator and the navigation event emitter reach the view model as separate arguments.
 */
package com.ixtatia.bertha.android.app.ui.payment.creditcarddetail;

import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService;
import com.ixtatia.bertha.android.app.navigation.NavigationEventEmitter;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.payments.DeletePaymentMethodUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("squid:S1192")
public final class CreditCardDetailsViewModel_Factory
    implements Factory<CreditCardDetailsViewModel> {
  private final Provider<PaymentMethodService> paymentMethodServiceProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  private final Provider<RootNavigator> navigatorProvider;

  /**
   * Its value becomes the fourth constructor argument, between the navigator and the navigation
   * emitter.
   */
  private final Provider<DeletePaymentMethodUseCase> deleteUseCaseProvider;

  private final Provider<NavigationEventEmitter> navigationEventsProvider;

  public CreditCardDetailsViewModel_Factory(
      Provider<PaymentMethodService> paymentMethodServiceProvider, Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider, Provider<RootNavigator> navigatorProvider, Provider<DeletePaymentMethodUseCase> deleteUseCaseProvider, Provider<NavigationEventEmitter> navigationEventsProvider) {
    this.paymentMethodServiceProvider = paymentMethodServiceProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
    this.navigatorProvider = navigatorProvider;
    this.deleteUseCaseProvider = deleteUseCaseProvider;
    this.navigationEventsProvider = navigationEventsProvider;
  }

  /**
   * Providers are queried in parameter order: payment service, info button handler, navigator,
   * delete use case, navigation emitter. A dependency whose construction has side effects is
   * therefore built before the ones after it, and every call returns a distinct object.
   */
  @Override
  public CreditCardDetailsViewModel get() {
    return new CreditCardDetailsViewModel(paymentMethodServiceProvider.get(), hoaInfoButtonHandlerProvider.get(), navigatorProvider.get(), deleteUseCaseProvider.get(), navigationEventsProvider.get());
  }

  public static CreditCardDetailsViewModel_Factory create(
      Provider<PaymentMethodService> paymentMethodServiceProvider, Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider, Provider<RootNavigator> navigatorProvider, Provider<DeletePaymentMethodUseCase> deleteUseCaseProvider, Provider<NavigationEventEmitter> navigationEventsProvider) {
    return new CreditCardDetailsViewModel_Factory(paymentMethodServiceProvider, hoaInfoButtonHandlerProvider, navigatorProvider, deleteUseCaseProvider, navigationEventsProvider);
  }

  /**
   * Argument order mirrors get exactly, so a change to the view model's constructor requires this
   * method, get, the fields and create to change together.
   */
  public static CreditCardDetailsViewModel newInstance(
      PaymentMethodService paymentMethodService, HoaInfoButtonHandler hoaInfoButtonHandler,
      RootNavigator navigator, DeletePaymentMethodUseCase deletePaymentMethodUseCase,
      NavigationEventEmitter navigationEventEmitter) {
    return new CreditCardDetailsViewModel(paymentMethodService, hoaInfoButtonHandler, navigator, deletePaymentMethodUseCase, navigationEventEmitter);
  }
}
