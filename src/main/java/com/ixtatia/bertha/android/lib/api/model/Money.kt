/*
 * Pairs an integer amount with a currency string; use is flagged with a warning-level deprecation.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonClass

@Deprecated(message = "Use com.ixtatia.bertha.android.app.domain.Money",
    level = DeprecationLevel.WARNING)
@JsonClass(generateAdapter = true)
data class Money(
  val value: Int,
  val currency: String
)
