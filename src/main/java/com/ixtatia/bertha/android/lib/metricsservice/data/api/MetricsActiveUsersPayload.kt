package com.ixtatia.bertha.android.lib.metricsservice.data.api

import com.squareup.moshi.JsonClass

/**
 * Body of the active users endpoints: who counts ([actor] on [platform] at [appVersion]) and the
 * period key [countBy] the event is counted for.
 */
@JsonClass(generateAdapter = true)
data class MetricsActiveUsersPayload(
    val actor: String,
    val platform: String,
    val appVersion: String,
    val countBy: String
)
