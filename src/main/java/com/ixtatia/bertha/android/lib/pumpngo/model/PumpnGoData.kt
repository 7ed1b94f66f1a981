/*
 * Generic Moshi-serializable wrapper holding a single payload in its data property.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PumpnGoData<T>(val data: T)
