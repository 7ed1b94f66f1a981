/*
 * Pairs a DayOfWeekOrHoliday with from and to LocalTime values for JSON.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalTime

@JsonClass(generateAdapter = true)
data class OpeningHour(
    val day: DayOfWeekOrHoliday,
    val from: LocalTime,
    val to: LocalTime
)
