/*
 * Wraps one page of results as a list of items.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Page<T : Any>(
    val results: List<T>
)
