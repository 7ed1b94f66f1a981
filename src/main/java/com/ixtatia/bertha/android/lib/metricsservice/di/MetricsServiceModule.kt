/*
 * Dagger module that builds the metrics HTTP API and the MetricsService, each at most once per
 * singleton component. The API is assembled from an environment, an OkHttp builder and a Moshi
 * instance that other modules must bind. The service combines three qualified Strings with the
 * worker scheduler and the active-users repository.
 */
package com.ixtatia.bertha.android.lib.metricsservice.di

import com.ixtatia.bertha.android.lib.metricsservice.MetricsService
import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersMetricsRepository
import com.ixtatia.bertha.android.lib.metricsservice.data.SyncActiveUsersMetricsWorker
import com.ixtatia.bertha.android.lib.metricsservice.data.api.MetricsEnvironment
import com.ixtatia.bertha.android.lib.metricsservice.data.api.MetricsServiceApi
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
class MetricsServiceModule {

    @Provides
    @Singleton
    fun providesMetricsApi(
            environment: MetricsEnvironment,
            okHttpBuilder: OkHttpClient.Builder,
            moshi: Moshi
    ): MetricsServiceApi = MetricsServiceApi.create(
            okhttpBuilder = okHttpBuilder,
            moshi = moshi,
            environment = environment
    )

    /**
     * All three Strings have the same type, so only their qualifiers tell Dagger which binding
     * fills actor, appVersion and platform.
     */
    @Provides
    @Singleton
    fun providesMetricsService(
            @MetricsActor actor: String,
            @MetricsAppVersion appVersion: String,
            @MetricsPlatform platform: String,
            scheduler: SyncActiveUsersMetricsWorker.Scheduler,
            repository: ActiveUsersMetricsRepository
    ): MetricsService =
            MetricsService(
                    scheduler = scheduler,
                    actor = actor,
                    appVersion = appVersion,
                    platform = platform,
                    repository = repository
            )
}
