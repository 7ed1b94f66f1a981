/*
 * Moshi model for a station's fueling attributes: status flags, address, brand, transaction id and
 * its pumps.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FillingStationFuelingDetail(
    val online: Boolean,
    val address: String,
    val brand: String,
    val autocommit: Boolean,
    val transactionId: String,
    val pumps: List<FillingStationPump>
)
