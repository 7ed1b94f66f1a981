/*
 * Moshi model for one filling-station resource whose JSON "attributes" object maps to details;
 * transactionId() reads from there.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FillingStationDetails(val id: String, val type: String,
    @Json(name = "attributes") val details: FillingStationFuelingDetail) {
  fun transactionId() = details.transactionId
}
