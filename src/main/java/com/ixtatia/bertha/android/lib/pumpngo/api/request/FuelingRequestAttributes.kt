package com.ixtatia.bertha.android.lib.pumpngo.api.request

import com.squareup.moshi.JsonClass

/**
 * Body part
 */
@JsonClass(generateAdapter = true)
data class FuelingRequestAttributes(val pumpId: String)
