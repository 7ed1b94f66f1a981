/*
 * Builds PaymentSuccessViewModel instances for Dagger's object graph. The factory holds six
 * providers, one per constructor argument; get resolves all six in a fixed order and passes them
 * to the constructor, while newInstance takes already-resolved values. create is a static
 * shorthand for the constructor and resolves nothing itself.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.success;

import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPersistenceService;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.payments.GetPaymentSuccessDataUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.ResetFuelingFlowUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSuccessViewModel_Factory implements Factory<PaymentSuccessViewModel> {
  /**
   * Providers are held instead of values, so each get call obtains its dependencies at the moment
   * the view model is built.
   */
  private final Provider<RootNavigator> navigatorProvider;

  private final Provider<LinkButtonHandler> linkButtonHandlerProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  private final Provider<GetPaymentSuccessDataUseCase> useCaseProvider;

  private final Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider;

  private final Provider<ResetFuelingFlowUseCase> resetFuelingFlowUseCaseProvider;

  public PaymentSuccessViewModel_Factory(Provider<RootNavigator> navigatorProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<GetPaymentSuccessDataUseCase> useCaseProvider,
      Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider,
      Provider<ResetFuelingFlowUseCase> resetFuelingFlowUseCaseProvider) {
    this.navigatorProvider = navigatorProvider;
    this.linkButtonHandlerProvider = linkButtonHandlerProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
    this.useCaseProvider = useCaseProvider;
    this.fuelingFlowPersistenceServiceProvider = fuelingFlowPersistenceServiceProvider;
    this.resetFuelingFlowUseCaseProvider = resetFuelingFlowUseCaseProvider;
  }

  @Override
  public PaymentSuccessViewModel get() {
    // Providers are queried left to right, navigator first and reset use case last; if one throws,
    // the later ones are not called and no view model is created. Every argument type is distinct,
    // so a mismatch with the constructor's parameter order fails to compile instead of wiring the
    // wrong object.
    return new PaymentSuccessViewModel(navigatorProvider.get(), linkButtonHandlerProvider.get(), hoaInfoButtonHandlerProvider.get(), useCaseProvider.get(), fuelingFlowPersistenceServiceProvider.get(), resetFuelingFlowUseCaseProvider.get());
  }

  public static PaymentSuccessViewModel_Factory create(Provider<RootNavigator> navigatorProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<GetPaymentSuccessDataUseCase> useCaseProvider,
      Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider,
      Provider<ResetFuelingFlowUseCase> resetFuelingFlowUseCaseProvider) {
    // Only stores the providers; none is queried until get runs.
    return new PaymentSuccessViewModel_Factory(navigatorProvider, linkButtonHandlerProvider, hoaInfoButtonHandlerProvider, useCaseProvider, fuelingFlowPersistenceServiceProvider, resetFuelingFlowUseCaseProvider);
  }

  /**
   * Skips the providers entirely, so the caller must supply all six objects itself; nothing here
   * checks them for null.
   */
  public static PaymentSuccessViewModel newInstance(RootNavigator navigator,
      LinkButtonHandler linkButtonHandler, HoaInfoButtonHandler hoaInfoButtonHandler,
      GetPaymentSuccessDataUseCase useCase,
      FuelingFlowPersistenceService fuelingFlowPersistenceService,
      ResetFuelingFlowUseCase resetFuelingFlowUseCase) {
    return new PaymentSuccessViewModel(navigator, linkButtonHandler, hoaInfoButtonHandler, useCase, fuelingFlowPersistenceService, resetFuelingFlowUseCase);
  }
}
