/*
 * Tells Dagger which implementation to inject for each use-case interface, so callers can depend
 * on GetLocationStatusUseCase and AddPaymentMethodUseCase while the Real classes are supplied.
 */
package com.ixtatia.bertha.android.app.usecase

import com.ixtatia.bertha.android.app.usecase.location.GetLocationStatusUseCase
import com.ixtatia.bertha.android.app.usecase.location.RealGetLocationStatusUseCase
import com.ixtatia.bertha.android.app.usecase.payments.AddPaymentMethodUseCase
import com.ixtatia.bertha.android.app.usecase.payments.RealAddPaymentMethodUseCase

import dagger.Binds
import dagger.Module

@Module
abstract class UseCaseModule {

    @Binds
    abstract fun locationStatusUseCase(real: RealGetLocationStatusUseCase): GetLocationStatusUseCase

    @Binds
    abstract fun addPaymentMethodUseCase(real: RealAddPaymentMethodUseCase): AddPaymentMethodUseCase
}
