/*
 * Builds PaymentErrorViewModel instances from seven dependency providers. The constructor and
 * create only store the providers. get resolves each provider and passes the seven values to the
 * view model constructor in a fixed order, and newInstance does the same with values the caller
 * already holds. Nothing is cached here, so every get call returns a new view model.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error;

import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.data.clock.Clock;
import com.ixtatia.bertha.android.app.data.fueling.PumpnGoService;
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmails;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.payments.ResetFuelingFlowUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PaymentErrorViewModel_Factory implements Factory<PaymentErrorViewModel> {
  private final Provider<ResetFuelingFlowUseCase> resetFuelingFlowUseCaseProvider;

  private final Provider<RootNavigator> navigatorProvider;

  private final Provider<FeedbackEmails> feedbackEmailsProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<PumpnGoService> pumpngoServiceProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PaymentErrorViewModel_Factory(
      Provider<ResetFuelingFlowUseCase> resetFuelingFlowUseCaseProvider,
      Provider<RootNavigator> navigatorProvider,
      Provider<FeedbackEmails> feedbackEmailsProvider,
      Provider<UserService> userServiceProvider,
      Provider<PumpnGoService> pumpngoServiceProvider,
      Provider<Clock> clockProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // The providers are stored without being resolved. Nothing is fetched until get runs, and a
    // null provider only surfaces then, as a NullPointerException.
    this.resetFuelingFlowUseCaseProvider = resetFuelingFlowUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.feedbackEmailsProvider = feedbackEmailsProvider;
    this.userServiceProvider = userServiceProvider;
    this.pumpngoServiceProvider = pumpngoServiceProvider;
    this.clockProvider = clockProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PaymentErrorViewModel get() {
    // Each provider's get is called once per call, in constructor parameter order: reset use case,
    // navigator, feedback emails, user service, pump service, clock, dispatcher. Whether two view
    // models share a dependency depends on how each provider is scoped, not on this factory.
    return new PaymentErrorViewModel(
        resetFuelingFlowUseCaseProvider.get(),
        navigatorProvider.get(),
        feedbackEmailsProvider.get(),
        userServiceProvider.get(),
        pumpngoServiceProvider.get(),
        clockProvider.get(),
        dispatcherProvider.get());
  }

  /**
   * Has the same effect as the constructor. It is a static entry point for callers that already
   * hold the seven providers.
   */
  public static PaymentErrorViewModel_Factory create(
      Provider<ResetFuelingFlowUseCase> resetFuelingFlowUseCaseProvider,
      Provider<RootNavigator> navigatorProvider,
      Provider<FeedbackEmails> feedbackEmailsProvider,
      Provider<UserService> userServiceProvider,
      Provider<PumpnGoService> pumpngoServiceProvider,
      Provider<Clock> clockProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PaymentErrorViewModel_Factory(
        resetFuelingFlowUseCaseProvider,
        navigatorProvider,
        feedbackEmailsProvider,
        userServiceProvider,
        pumpngoServiceProvider,
        clockProvider,
        dispatcherProvider);
  }

  /**
   * Skips the providers and passes the given values straight through, so the caller owns those
   * dependencies and decides their lifetime.
   */
  public static PaymentErrorViewModel newInstance(
      ResetFuelingFlowUseCase resetFuelingFlowUseCase,
      RootNavigator navigator,
      FeedbackEmails feedbackEmails,
      UserService userService,
      PumpnGoService pumpngoService,
      Clock clock,
      CoroutineDispatcher dispatcher) {
    return new PaymentErrorViewModel(
        resetFuelingFlowUseCase,
        navigator,
        feedbackEmails,
        userService,
        pumpngoService,
        clock,
        dispatcher);
  }
}
