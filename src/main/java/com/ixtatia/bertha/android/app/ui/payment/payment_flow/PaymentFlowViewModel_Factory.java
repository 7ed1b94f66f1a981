/*
 * Creates PaymentFlowViewModel instances for Dagger from five providers: a user service, the root
 * navigator, the link and info button handlers, and a payment flow auth use case. get resolves
 * every provider when called and passes the results to the constructor in that fixed order.
 * newInstance does the same with ready values, and create just stores the providers. Both
 * construction paths must keep the view model's constructor parameter order.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_flow;

import com.ixtatia.bertha.android.app.data.auth.UserService;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.payments.PaymentFlowAuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentFlowViewModel_Factory implements Factory<PaymentFlowViewModel> {
    private final Provider<UserService> userServiceProvider;

    private final Provider<RootNavigator> rootNavigatorProvider;

    private final Provider<LinkButtonHandler> linkButtonHandlerProvider;

    private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

    private final Provider<PaymentFlowAuthUseCase> paymentFlowAuthUseCaseProvider;

    public PaymentFlowViewModel_Factory(
            Provider<UserService> userServiceProvider,
            Provider<RootNavigator> rootNavigatorProvider,
            Provider<LinkButtonHandler> linkButtonHandlerProvider,
            Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
            Provider<PaymentFlowAuthUseCase> paymentFlowAuthUseCaseProvider) {
        this.userServiceProvider = userServiceProvider;
        this.rootNavigatorProvider = rootNavigatorProvider;
        this.linkButtonHandlerProvider = linkButtonHandlerProvider;
        this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
        this.paymentFlowAuthUseCaseProvider = paymentFlowAuthUseCaseProvider;
    }

    /**
     * A new view model comes back from each call. Every provider is asked again here, so whether
     * its dependencies are shared with earlier view models depends on how each provider is bound.
     */
    @Override
    public PaymentFlowViewModel get() {
        return new PaymentFlowViewModel(
                userServiceProvider.get(),
                rootNavigatorProvider.get(),
                linkButtonHandlerProvider.get(),
                hoaInfoButtonHandlerProvider.get(),
                paymentFlowAuthUseCaseProvider.get());
    }

    /**
     * Stores the providers without calling them, so a dependency that cannot be resolved shows up
     * only when get runs.
     */
    public static PaymentFlowViewModel_Factory create(
            Provider<UserService> userServiceProvider,
            Provider<RootNavigator> rootNavigatorProvider,
            Provider<LinkButtonHandler> linkButtonHandlerProvider,
            Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
            Provider<PaymentFlowAuthUseCase> paymentFlowAuthUseCaseProvider) {
        return new PaymentFlowViewModel_Factory(
                userServiceProvider,
                rootNavigatorProvider,
                linkButtonHandlerProvider,
                hoaInfoButtonHandlerProvider,
                paymentFlowAuthUseCaseProvider);
    }

    /**
     * Direct construction path for callers that already hold all five dependencies.
     */
    public static PaymentFlowViewModel newInstance(UserService userService, RootNavigator rootNavigator, LinkButtonHandler linkButtonHandler, HoaInfoButtonHandler hoaInfoButtonHandler, PaymentFlowAuthUseCase paymentFlowAuthUseCase) {
        return new PaymentFlowViewModel(userService, rootNavigator, linkButtonHandler, hoaInfoButtonHandler, paymentFlowAuthUseCase);
    }
}
