/*
 * One fuel price entry, in which only expensiveness may be absent or null.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Price(
    val type: FuelType,
    val name: String,
    val unit: String,
    val price: Money,
    val expensiveness: Expensiveness?
)
