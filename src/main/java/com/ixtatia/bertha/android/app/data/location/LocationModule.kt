/*
 * Dagger bindings that map LocationProvider to the fused provider and LocationService to the
 * consent-aware service. The PollLocation-qualified Scheduler resolves to the computation pool.
 */
package com.ixtatia.bertha.android.app.data.location

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class LocationModule {

    @Provides
    @Singleton
    fun locationProvider(playProvider: GooglePlayLocationProvider): LocationProvider {
        return playProvider
    }

    @PollLocation
    @Provides
    fun pollOnLocationScheduler(): Scheduler {
        // Unscoped, yet Schedulers.computation() hands back the same shared pool every time.
        return Schedulers.computation()
    }

    @Provides
    @Singleton
    fun locationService(consentAwareLocationService: ConsentAwareLocationService): LocationService {
        return consentAwareLocationService
    }
}
