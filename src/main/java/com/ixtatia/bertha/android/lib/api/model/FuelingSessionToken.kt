/*
 * Holds one required token string; @JsonClass requests a generated Moshi adapter.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FuelingSessionToken(
  val fueling_session_token: String
)
