/*
 * Dagger providers for the launch-tracking preferences and the active-users metrics service. Both
 * preferences are singletons over RxSharedPreferences: a boolean under FirstAppLaunchTracked that
 * defaults to false, and an optional Instant under LastAppLaunchInstant stored through
 * InstantConverter. The metrics bindings supply the default worker scheduler and the Room
 * repository. They also build a new ActiveUsersMetricsSynchronizer on each injection, since that
 * provider is unscoped.
 */
package com.ixtatia.bertha.android.app.tracking

import com.ixtatia.bertha.android.app.data.tracking.RoomActiveUsersMetricsRepository
import com.ixtatia.bertha.android.lib.android.preferences.InstantConverter
import com.ixtatia.bertha.android.lib.android.preferences.getOptionalObject
import com.ixtatia.bertha.android.lib.metricsservice.ActiveUsersMetricsSynchronizer
import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersMetricsRepository
import com.ixtatia.bertha.android.lib.metricsservice.data.SyncActiveUsersMetricsWorker
import com.ixtatia.bertha.android.lib.metricsservice.data.api.MetricsServiceApi
import com.ixtatia.bertha.android.lib.metricsservice.di.MetricsActor
import com.ixtatia.bertha.android.lib.metricsservice.di.MetricsAppVersion
import com.ixtatia.bertha.android.lib.metricsservice.di.MetricsPlatform
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.gojuno.koptional.Optional

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import org.threeten.bp.Instant

@Module
class TrackingModule {

    @FirstAppLaunchTrackedPref
    @Provides
    @Singleton
    fun firstAppLaunchTracked(prefs: RxSharedPreferences): Preference<Boolean> {
        return prefs.getBoolean("FirstAppLaunchTracked", false)
    }

    @LastAppLaunchInstantPref
    @Provides
    @Singleton
    fun lastAppLaunchInstant(prefs: RxSharedPreferences): Preference<Optional<Instant>> {
        return prefs.getOptionalObject(
            "LastAppLaunchInstant",
            InstantConverter
        )
    }

    @Provides
    fun provideScheduler(): SyncActiveUsersMetricsWorker.Scheduler = SyncActiveUsersMetricsWorker.DefaultScheduler

    @Provides
    fun provideActiveUsersMetricsRepository(repository: RoomActiveUsersMetricsRepository): ActiveUsersMetricsRepository = repository

    @Provides
    fun provideSynchronizer(
        repository: ActiveUsersMetricsRepository,
        metricsServiceApi: MetricsServiceApi
    ) = ActiveUsersMetricsSynchronizer(
        repository,
        metricsServiceApi
    )

    @MetricsPlatform
    @Provides
    fun providePlatform() =
        platform

    @MetricsActor
    @Provides
    fun provideActor() =
        platform

    @MetricsAppVersion
    @Provides
    fun provideAppVersion() =
        "2.13.0"

    companion object {
        private const val platform = "android"
    }
}
