package com.ixtatia.bertha.android.lib.pumpngo.api.request

import com.squareup.moshi.JsonClass

/**
 * body for the Fueling request
 */
@JsonClass(generateAdapter = true)
data class FuelingRequest(val data: FuelingRequestData)
