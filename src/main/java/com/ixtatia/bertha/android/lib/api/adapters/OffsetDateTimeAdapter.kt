/*
 * Converts threeten OffsetDateTime to and from ISO-8601 text that carries an offset; malformed
 * input makes parse throw.
 */
package com.ixtatia.bertha.android.lib.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.OffsetDateTime

class OffsetDateTimeAdapter {
    @ToJson
    fun toJson(time: OffsetDateTime) =  time.toString()

    @FromJson
    fun fromJson(time: String) = OffsetDateTime.parse(time)
}
