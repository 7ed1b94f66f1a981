/*
 * Holds one time window, rejecting a start after its end, and tests membership half-open.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

@JsonClass(generateAdapter = true)
data class OpeningSlot(
    val opens_at: OffsetDateTime,
    val closes_at: OffsetDateTime
) {
    init {
        if (opens_at > closes_at) {
            throw IllegalStateException("opens_at ($opens_at) > closes_at ($closes_at)")
        }
    }

    fun isOpenAt(dateTime: OffsetDateTime): Boolean {
        // A 09:00–17:00 slot includes 09:00 but not 17:00.
        return dateTime >= opens_at && dateTime < closes_at
    }
}
