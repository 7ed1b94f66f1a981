/*
 * Request payload naming a filling station by its poi_id string.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FillingStationIdentifier(val poi_id: String)
