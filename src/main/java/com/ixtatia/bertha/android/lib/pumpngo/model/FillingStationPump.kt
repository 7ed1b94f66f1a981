/*
 * Holds a pump's id, title and PumpStatus, all three required and non-null.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FillingStationPump(
    val id: String,
    val title: String,
    val status: PumpStatus
)
