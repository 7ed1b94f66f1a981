/*
 * Supplies FuelingSummaryViewModel objects to Dagger. Seven providers, matching the seven
 * constructor arguments, are stored by the constructor or create; get resolves them and calls the
 * view-model constructor, and newInstance does the same from ready values. The navigator, handlers
 * and persistence service match the payment-success factory, but this view model also receives a
 * summary use case, an auth use case and the fueling service.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary;

import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPersistenceService;
import com.ixtatia.bertha.android.app.data.fueling.FuelingService;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.payments.GetFuelingSummaryUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.PaymentFlowAuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelingSummaryViewModel_Factory implements Factory<FuelingSummaryViewModel> {
  /**
   * Each field is a provider and not a resolved value, so resolution is deferred to get and
   * repeated on each call.
   */
  private final Provider<RootNavigator> navigatorProvider;

  private final Provider<LinkButtonHandler> linkButtonHandlerProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  private final Provider<GetFuelingSummaryUseCase> getFuelingSummaryUseCaseProvider;

  private final Provider<PaymentFlowAuthUseCase> paymentFlowAuthUseCaseProvider;

  private final Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider;

  private final Provider<FuelingService> fuelingServiceProvider;

  /**
   * Only assigns fields; no provider is touched here, so building the factory resolves nothing in
   * the dependency graph.
   */
  public FuelingSummaryViewModel_Factory(Provider<RootNavigator> navigatorProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<GetFuelingSummaryUseCase> getFuelingSummaryUseCaseProvider,
      Provider<PaymentFlowAuthUseCase> paymentFlowAuthUseCaseProvider,
      Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider,
      Provider<FuelingService> fuelingServiceProvider) {
    this.navigatorProvider = navigatorProvider;
    this.linkButtonHandlerProvider = linkButtonHandlerProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
    this.getFuelingSummaryUseCaseProvider = getFuelingSummaryUseCaseProvider;
    this.paymentFlowAuthUseCaseProvider = paymentFlowAuthUseCaseProvider;
    this.fuelingFlowPersistenceServiceProvider = fuelingFlowPersistenceServiceProvider;
    this.fuelingServiceProvider = fuelingServiceProvider;
  }

  @Override
  public FuelingSummaryViewModel get() {
    // Resolution runs in argument order, navigator through fueling service; an exception from any
    // provider aborts the call before the constructor runs. Because the seven types differ,
    // reordering these arguments against the constructor would be a compile error, not a silent
    // miswiring.
    return new FuelingSummaryViewModel(navigatorProvider.get(), linkButtonHandlerProvider.get(), hoaInfoButtonHandlerProvider.get(), getFuelingSummaryUseCaseProvider.get(), paymentFlowAuthUseCaseProvider.get(), fuelingFlowPersistenceServiceProvider.get(), fuelingServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static FuelingSummaryViewModel_Factory create(Provider<RootNavigator> navigatorProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<GetFuelingSummaryUseCase> getFuelingSummaryUseCaseProvider,
      Provider<PaymentFlowAuthUseCase> paymentFlowAuthUseCaseProvider,
      Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider,
      Provider<FuelingService> fuelingServiceProvider) {
    return new FuelingSummaryViewModel_Factory(navigatorProvider, linkButtonHandlerProvider, hoaInfoButtonHandlerProvider, getFuelingSummaryUseCaseProvider, paymentFlowAuthUseCaseProvider, fuelingFlowPersistenceServiceProvider, fuelingServiceProvider);
  }

  /**
   * Takes resolved objects and passes them straight to the constructor in the same order as get,
   * with no null checks.
   */
  public static FuelingSummaryViewModel newInstance(RootNavigator navigator,
      LinkButtonHandler linkButtonHandler, HoaInfoButtonHandler hoaInfoButtonHandler,
      GetFuelingSummaryUseCase getFuelingSummaryUseCase,
      PaymentFlowAuthUseCase paymentFlowAuthUseCase,
      FuelingFlowPersistenceService fuelingFlowPersistenceService,
      FuelingService fuelingService) {
    return new FuelingSummaryViewModel(navigator, linkButtonHandler, hoaInfoButtonHandler, getFuelingSummaryUseCase, paymentFlowAuthUseCase, fuelingFlowPersistenceService, fuelingService);
  }
}
