package com.ixtatia.bertha.android.lib.metricsservice.data

/**
 * Who an [ActiveUsersMetrics] event is counted for; sent with the event's payload.
 */
data class MetricsEventDetails(
        val actor: String,
        val platform: String,
        val appVersion: String)
