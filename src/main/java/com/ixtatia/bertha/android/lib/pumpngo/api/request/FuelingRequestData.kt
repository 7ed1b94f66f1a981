package com.ixtatia.bertha.android.lib.pumpngo.api.request

import com.squareup.moshi.JsonClass

/**
 * Body part
 */
@JsonClass(generateAdapter = true)
data class FuelingRequestData(
    val id: String,
    val attributes: FuelingRequestAttributes,
    val type: String = "transactions"
)
