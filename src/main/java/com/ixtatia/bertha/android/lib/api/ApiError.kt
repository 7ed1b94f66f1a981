/*
 * Moshi-generated model for one API error: code, message, optional subcode.
 */
package com.ixtatia.bertha.android.lib.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    val code: String,
    val message: String,
    val error_subcode: String?
)
