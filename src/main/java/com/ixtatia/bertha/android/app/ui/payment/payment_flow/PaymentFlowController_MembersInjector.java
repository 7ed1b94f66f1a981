/*
 * Sets the five injected fields of a PaymentFlowController once it exists. injectMembers takes one
 * value from each held provider and writes it into the controller. The leak watcher goes through
 * the base controller's injector, then this class sets the view model, info button handler,
 * payment URL builder and root navigator directly. Those fields are written by plain assignment,
 * so they must stay visible to this package. The static per-field methods set any one of them on
 * its own.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_flow;

import com.ixtatia.bertha.android.app.data.payments.PaymentsUrlBuilder;
import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentFlowController_MembersInjector implements MembersInjector<PaymentFlowController> {
    /**
     * Feeds the base controller's injector rather than a field declared in PaymentFlowController.
     */
    private final Provider<Optional<RefWatcher>> refWatcherProvider;

    private final Provider<PaymentFlowViewModel> viewModelProvider;

    private final Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider;

    private final Provider<PaymentsUrlBuilder> paymentsUrlBuilderProvider;

    private final Provider<RootNavigator> navigatorProvider;

    public PaymentFlowController_MembersInjector(
            Provider<Optional<RefWatcher>> refWatcherProvider,
            Provider<PaymentFlowViewModel> viewModelProvider,
            Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
            Provider<PaymentsUrlBuilder> paymentsUrlBuilderProvider,
            Provider<RootNavigator> navigatorProvider) {
        this.refWatcherProvider = refWatcherProvider;
        this.viewModelProvider = viewModelProvider;
        this.hoaInfoButtonHandlerProvider = hoaInfoButtonHandlerProvider;
        this.paymentsUrlBuilderProvider = paymentsUrlBuilderProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Only wraps the five providers, and no dependency is resolved until injectMembers runs. The
     * argument order must line up with the constructor's.
     */
    public static MembersInjector<PaymentFlowController> create(
            Provider<Optional<RefWatcher>> refWatcherProvider,
            Provider<PaymentFlowViewModel> viewModelProvider,
            Provider<HoaInfoButtonHandler> hoaInfoButtonHandlerProvider,
            Provider<PaymentsUrlBuilder> paymentsUrlBuilderProvider,
            Provider<RootNavigator> navigatorProvider) {
        return new PaymentFlowController_MembersInjector(
                refWatcherProvider,
                viewModelProvider,
                hoaInfoButtonHandlerProvider,
                paymentsUrlBuilderProvider,
                navigatorProvider);
    }

    /**
     * The base-class field is set before the subclass fields. Each provider is queried once per
     * call, so injecting the same controller again may swap in other instances. No value is
     * checked, so a provider that returns null leaves that field null.
     */
    @Override
    public void injectMembers(PaymentFlowController instance) {
        BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
        injectViewModel(instance, viewModelProvider.get());
        injectHoaInfoButtonHandler(instance, hoaInfoButtonHandlerProvider.get());
        injectPaymentsUrlBuilder(instance, paymentsUrlBuilderProvider.get());
        injectNavigator(instance, navigatorProvider.get());
    }

    public static void injectViewModel(
        PaymentFlowController instance, PaymentFlowViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectHoaInfoButtonHandler(
        PaymentFlowController instance, HoaInfoButtonHandler hoaInfoButtonHandler) {
        instance.hoaInfoButtonHandler = hoaInfoButtonHandler;
    }

    public static void injectPaymentsUrlBuilder(
            PaymentFlowController instance,
            PaymentsUrlBuilder paymentsUrlBuilder) {
        instance.paymentsUrlBuilder = paymentsUrlBuilder;
    }

    public static void injectNavigator(PaymentFlowController instance, RootNavigator navigator) {
        instance.navigator = navigator;
    }
}
