/*
 * JSON wrapper whose single error field holds the ApiError.
 */
package com.ixtatia.bertha.android.lib.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BerthaApiErrorEnvelope(val error: ApiError)
