/*
 * Dagger binds both navigation bus interfaces to RealNavigationEventEmitter, and because that
 * class is a singleton, emitters and listeners share one relay.
 */
package com.ixtatia.bertha.android.app.navigation

import dagger.Binds
import dagger.Module

@Module
abstract class NavigationModule {
    @Binds
    abstract fun provideEventEmitter(realNavigationEventEmitter: RealNavigationEventEmitter): NavigationEventEmitter

    @Binds
    abstract fun provideEventService(realNavigationEventEmitter: RealNavigationEventEmitter): NavigationEventService
}
