/*
 * Contract for supplying dependencies to an already created SyncActiveUsersMetricsWorker instance.
 */
package com.ixtatia.bertha.android.lib.metricsservice.di

import com.ixtatia.bertha.android.lib.metricsservice.data.SyncActiveUsersMetricsWorker

interface MetricsServiceInjector {

    fun inject(workerSyncActiveUsers: SyncActiveUsersMetricsWorker)
}
