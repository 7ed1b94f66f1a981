/*
 * Release binding that points the metrics service library at its PROD environment, with one
 * instance per component.
 */
package com.ixtatia.bertha.android.app.data.api

import com.ixtatia.bertha.android.lib.metricsservice.data.api.MetricsEnvironment
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ReleaseMetricsServiceModule {

  @Provides
  @Singleton
  fun providesMetricsServiceEnvironment() = MetricsEnvironment.PROD
}
