/*
 * Request body wrapping a FillingStationIdentifier under the key fueling_session.
 */
package com.ixtatia.bertha.android.lib.api.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FuelingSessionRequest(val fueling_session: FillingStationIdentifier)
