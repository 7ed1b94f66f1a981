/*
 * Holds a single first_name string, serialised under that exact key.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NameUpdate(val first_name: String)
