/*
 * Device registration payload of token, locale and token type, all required.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(
    val token: String,
    val locale: String,
    val token_type: TokenType
)
