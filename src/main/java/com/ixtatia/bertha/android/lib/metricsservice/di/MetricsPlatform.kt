/*
 * Dagger qualifier that marks the injected String naming the platform for metrics.
 */
package com.ixtatia.bertha.android.lib.metricsservice.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MetricsPlatform
