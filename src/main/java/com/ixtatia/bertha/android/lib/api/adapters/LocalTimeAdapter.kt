/*
 * Converts threeten LocalTime to and from its ISO-8601 text, such as 08:30, for Moshi.
 */
package com.ixtatia.bertha.android.lib.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalTime

class LocalTimeAdapter {
    @ToJson
    fun toJson(time: LocalTime) =  time.toString()

    @FromJson
    fun fromJson(time: String) = LocalTime.parse(time)
}
