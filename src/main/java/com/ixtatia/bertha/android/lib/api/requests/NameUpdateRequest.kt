/*
 * Wraps a NameUpdate so it is serialised under the key name_update.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NameUpdateRequest(val name_update: NameUpdate)
