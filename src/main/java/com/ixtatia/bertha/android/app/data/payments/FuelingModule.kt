/*
 * Binds RealFuelingService as the FuelingService implementation, so any injection of the interface
 * receives the RealFuelingService instance Dagger builds.
 */
package com.ixtatia.bertha.android.app.data.payments

import com.ixtatia.bertha.android.app.data.fueling.FuelingService
import com.ixtatia.bertha.android.app.data.fueling.RealFuelingService
import dagger.Binds
import dagger.Module

@Module
abstract class FuelingModule {
    /**
     * Provide an instance of [FuelingService].
     */
    @Binds
    abstract fun provideFuelingService(real: RealFuelingService): FuelingService
}
