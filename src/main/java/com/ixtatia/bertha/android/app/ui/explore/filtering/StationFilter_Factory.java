/*
 * Builds a StationFilter from a payment-enablement use case and a clock, each fetched from its
 * Provider. get() resolves both providers on every call and hands them to newInstance. newInstance
 * can also be called directly when the dependencies are already at hand, while create only wraps
 * the two providers.
 */
package com.ixtatia.bertha.android.app.ui.explore.filtering;

import com.ixtatia.bertha.android.app.data.clock.Clock;
import com.ixtatia.bertha.android.app.usecase.payments.IsPaymentEnabledForStationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationFilter_Factory implements Factory<StationFilter> {

    /**
     * The providers are stored unresolved, so no use case or clock is fetched until get() runs.
     */
    private final Provider<IsPaymentEnabledForStationUseCase> isPaymentEnabledForStationUseCaseProvider;
    private final Provider<Clock> clockProvider;

    public StationFilter_Factory(Provider<IsPaymentEnabledForStationUseCase> isPaymentEnabledForStationUseCaseProvider, Provider<Clock> clockProvider) {
        this.isPaymentEnabledForStationUseCaseProvider = isPaymentEnabledForStationUseCaseProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public StationFilter get() {
        // The argument order must match the StationFilter constructor: the use case first, then
        // the clock.
        return newInstance(isPaymentEnabledForStationUseCaseProvider.get(), clockProvider.get());
    }

    public static StationFilter_Factory create(Provider<IsPaymentEnabledForStationUseCase> isPaymentEnabledForStationUseCaseProvider, Provider<Clock> clockProvider) {
        return new StationFilter_Factory(isPaymentEnabledForStationUseCaseProvider, clockProvider);
    }

    public static StationFilter newInstance(IsPaymentEnabledForStationUseCase isPaymentEnabledForStationUseCase, Clock clock) {
        return new StationFilter(isPaymentEnabledForStationUseCase, clock);
    }
}
