package com.ixtatia.bertha.android.lib.metricsservice.data

/**
 * Synchronization iteration of [ActiveUsersMetrics]
 */
internal data class ActiveUsersSyncStatus(
        val event: ActiveUsersMetrics,
        val details: MetricsEventDetails,
        val isSynchronized: Boolean = false)
