/*
 * Fills a PaymentCancelDialog's injected fields. The leak watcher goes in through the base
 * controller's injector, then the root navigator and the use case that resets the fueling flow.
 * injectMembers resolves one value from each of the three providers per call and assigns it
 * straight into the dialog's fields, so those fields must be reachable from this package. The
 * static setters let each of the two dialog fields be set alone.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow;

import com.ixtatia.bertha.android.app.ui.base.BaseController_MembersInjector;
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator;
import com.ixtatia.bertha.android.app.usecase.payments.ResetFuelingFlowUseCase;
import com.gojuno.koptional.Optional;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentCancelDialog_MembersInjector implements MembersInjector<PaymentCancelDialog> {
    private final Provider<Optional<RefWatcher>> refWatcherProvider;

    private final Provider<RootNavigator> rootNavigatorProvider;

    private final Provider<ResetFuelingFlowUseCase> resetFuelingFlowUseCaseProvider;

    public PaymentCancelDialog_MembersInjector(
            Provider<Optional<RefWatcher>> refWatcherProvider,
            Provider<RootNavigator> rootNavigatorProvider,
            Provider<ResetFuelingFlowUseCase> resetFuelingFlowUseCaseProvider) {
        this.refWatcherProvider = refWatcherProvider;
        this.rootNavigatorProvider = rootNavigatorProvider;
        this.resetFuelingFlowUseCaseProvider = resetFuelingFlowUseCaseProvider;
    }

    /**
     * Only stores the providers, and they are first queried when injectMembers is called.
     */
    public static MembersInjector<PaymentCancelDialog> create(
            Provider<Optional<RefWatcher>> refWatcherProvider,
            Provider<RootNavigator> rootNavigatorProvider,
            Provider<ResetFuelingFlowUseCase> resetFuelingFlowUseCaseProvider) {
        return new PaymentCancelDialog_MembersInjector(
                refWatcherProvider, rootNavigatorProvider, resetFuelingFlowUseCaseProvider);
    }

    /**
     * The base field is set first, then the dialog's own two fields. The dialog must already be
     * constructed, since only its fields are touched here and no constructor runs.
     */
    @Override
    public void injectMembers(PaymentCancelDialog instance) {
        BaseController_MembersInjector.injectRefWatcher(instance, refWatcherProvider.get());
        injectRootNavigator(instance, rootNavigatorProvider.get());
        injectResetFuelingFlowUseCase(instance, resetFuelingFlowUseCaseProvider.get());
    }

    public static void injectRootNavigator(
            PaymentCancelDialog instance, RootNavigator rootNavigator) {
        instance.rootNavigator = rootNavigator;
    }

    public static void injectResetFuelingFlowUseCase(
            PaymentCancelDialog instance, ResetFuelingFlowUseCase resetFuelingFlowUseCase) {
        instance.resetFuelingFlowUseCase = resetFuelingFlowUseCase;
    }
}
