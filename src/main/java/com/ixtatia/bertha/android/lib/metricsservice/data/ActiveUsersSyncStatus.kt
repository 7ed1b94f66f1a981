package com.ixtatia.bertha.android.lib.metricsservice.data

/**
 * Synchronization iteration of [ActiveUsersMetrics]
 */
data class ActiveUsersSyncStatus(
        val event: ActiveUsersMetrics,
        val details: MetricsEventDetails,
        val isSynchronized: Boolean = false)
