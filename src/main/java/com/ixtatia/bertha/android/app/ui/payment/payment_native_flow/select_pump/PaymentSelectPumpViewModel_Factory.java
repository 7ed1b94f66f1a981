/*
 * Builds PaymentSelectPumpViewModel instances from nine dependency providers. They cover
 * navigation, station data, the fueling-state use cases, two button handlers, flow persistence,
 * feature flags and a device information URL string. The constructor and create only store the
 * providers. get resolves all nine and hands them to the view model constructor, while newInstance
 * takes ready-made values. Nothing is cached, so each get call builds a new view model, and any
 * sharing of dependencies between view models comes from how each provider is scoped.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump;

import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService;
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPersistenceService;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.payments.GetStationDataUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.ResetFuelingFlowUseCase;
import com.ixtatia.bertha.android.app.usecase.payments.WaitForFuelingFinishedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSelectPumpViewModel_Factory implements Factory<PaymentSelectPumpViewModel> {
  private final Provider<RootNavigator> navigatorProvider;

  private final Provider<GetStationDataUseCase> getStationDataUseCaseProvider;

  private final Provider<WaitForFuelingFinishedUseCase> waitForFuelingFinishedUseCaseProvider;

  private final Provider<ResetFuelingFlowUseCase> resetFuelingFlowUseCaseProvider;

  private final Provider<LinkButtonHandler> linkButtonHandlerProvider;

  private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

  private final Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider;

  private final Provider<FeatureFlagService> featureFlagServiceProvider;

  /**
   * This is the only String among the nine dependencies, so unlike the others its type does not
   * say what it holds. The value is whatever the bound String provider supplies when get runs.
   */
  private final Provider<String> deviceInformationUrlProvider;

  public PaymentSelectPumpViewModel_Factory(
      Provider<RootNavigator> navigatorProvider,
      Provider<GetStationDataUseCase> getStationDataUseCaseProvider,
      Provider<WaitForFuelingFinishedUseCase> waitForFuelingFinishedUseCaseProvider,
      Provider<ResetFuelingFlowUseCase> resetFuelingFlowUseCaseProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<String> deviceInformationUrlProvider) {
    // The providers are stored without being resolved. A null one is not detected here but throws
    // a NullPointerException when get dereferences it.
    this.navigatorProvider = navigatorProvider;
    this.getStationDataUseCaseProvider = getStationDataUseCaseProvider;
    this.waitForFuelingFinishedUseCaseProvider = waitForFuelingFinishedUseCaseProvider;
    this.resetFuelingFlowUseCaseProvider = resetFuelingFlowUseCaseProvider;
    this.linkButtonHandlerProvider = linkButtonHandlerProvider;
    this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
    this.fuelingFlowPersistenceServiceProvider = fuelingFlowPersistenceServiceProvider;
    this.featureFlagServiceProvider = featureFlagServiceProvider;
    this.deviceInformationUrlProvider = deviceInformationUrlProvider;
  }

  @Override
  public PaymentSelectPumpViewModel get() {
    // Each of the nine providers is asked once per call, in constructor parameter order:
    // navigator, station data, wait-for-finish, reset, link button, info button, persistence,
    // feature flags, then URL. If any provider throws, no view model is returned.
    return new PaymentSelectPumpViewModel(
        navigatorProvider.get(),
        getStationDataUseCaseProvider.get(),
        waitForFuelingFinishedUseCaseProvider.get(),
        resetFuelingFlowUseCaseProvider.get(),
        linkButtonHandlerProvider.get(),
        hoaInfoButtonHandlerProvider.get(),
        fuelingFlowPersistenceServiceProvider.get(),
        featureFlagServiceProvider.get(),
        deviceInformationUrlProvider.get());
  }

  /**
   * Has the same effect as the constructor. It is kept static so callers can get a factory without
   * naming the constructor.
   */
  public static PaymentSelectPumpViewModel_Factory create(
      Provider<RootNavigator> navigatorProvider,
      Provider<GetStationDataUseCase> getStationDataUseCaseProvider,
      Provider<WaitForFuelingFinishedUseCase> waitForFuelingFinishedUseCaseProvider,
      Provider<ResetFuelingFlowUseCase> resetFuelingFlowUseCaseProvider,
      Provider<LinkButtonHandler> linkButtonHandlerProvider,
      Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
      Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider,
      Provider<FeatureFlagService> featureFlagServiceProvider,
      Provider<String> deviceInformationUrlProvider) {
    return new PaymentSelectPumpViewModel_Factory(
        navigatorProvider,
        getStationDataUseCaseProvider,
        waitForFuelingFinishedUseCaseProvider,
        resetFuelingFlowUseCaseProvider,
        linkButtonHandlerProvider,
        hoaInfoButtonHandlerProvider,
        fuelingFlowPersistenceServiceProvider,
        featureFlagServiceProvider,
        deviceInformationUrlProvider);
  }

  /**
   * Bypasses the providers and passes the nine given values straight to the view model
   * constructor, so the caller controls their lifetimes. For example, a caller can supply its own
   * navigator or URL string directly.
   */
  public static PaymentSelectPumpViewModel newInstance(
      RootNavigator navigator,
      GetStationDataUseCase getStationDataUseCase,
      WaitForFuelingFinishedUseCase waitForFuelingFinishedUseCase,
      ResetFuelingFlowUseCase resetFuelingFlowUseCase,
      LinkButtonHandler linkButtonHandler,
      HoaInfoButtonHandler hoaInfoButtonHandler,
      FuelingFlowPersistenceService fuelingFlowPersistenceService,
      FeatureFlagService featureFlagService,
      String deviceInformationUrl) {
    return new PaymentSelectPumpViewModel(
        navigator,
        getStationDataUseCase,
        waitForFuelingFinishedUseCase,
        resetFuelingFlowUseCase,
        linkButtonHandler,
        hoaInfoButtonHandler,
        fuelingFlowPersistenceService,
        featureFlagService,
        deviceInformationUrl);
  }
}
