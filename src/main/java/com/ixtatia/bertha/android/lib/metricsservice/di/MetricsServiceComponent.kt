/*
 * Singleton-scoped Dagger component built only from MetricsServiceModule, currently declaring no
 * accessors.
 */
package com.ixtatia.bertha.android.lib.metricsservice.di

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [MetricsServiceModule::class])
interface MetricsServiceComponent {

}
