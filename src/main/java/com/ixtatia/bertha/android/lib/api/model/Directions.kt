/*
 * Carries a route polyline string with its travel duration and distance.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Directions(
    val route_polyline: String,
    val duration_seconds: Double,
    val distance_meters: Double
)
