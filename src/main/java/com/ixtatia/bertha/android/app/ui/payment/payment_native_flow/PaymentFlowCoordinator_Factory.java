/*
 * Builds PaymentFlowCoordinator objects for Dagger from a single provider of the fueling flow
 * persistence service. get asks that provider on every call and constructs a new coordinator.
 * newInstance does the same from a service already in hand, and create only wraps the provider
 * without resolving it.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow;

import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPersistenceService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentFlowCoordinator_Factory implements Factory<PaymentFlowCoordinator> {
    private final Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider;

    public PaymentFlowCoordinator_Factory(
            Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider) {
        this.fuelingFlowPersistenceServiceProvider = fuelingFlowPersistenceServiceProvider;
    }

    /**
     * Two calls give two coordinators, which share the service only if its provider returns the
     * same one.
     */
    @Override
    public PaymentFlowCoordinator get() {
        return new PaymentFlowCoordinator(fuelingFlowPersistenceServiceProvider.get());
    }

    public static PaymentFlowCoordinator_Factory create(
            Provider<FuelingFlowPersistenceService> fuelingFlowPersistenceServiceProvider) {
        return new PaymentFlowCoordinator_Factory(fuelingFlowPersistenceServiceProvider);
    }

    public static PaymentFlowCoordinator newInstance(FuelingFlowPersistenceService fuelingFlowPersistenceService) {
        return new PaymentFlowCoordinator(fuelingFlowPersistenceService);
    }
}
