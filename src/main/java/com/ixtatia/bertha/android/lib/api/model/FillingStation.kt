/*
 * Models a filling station and answers price and opening-hours queries about it. All opening logic
 * uses only next_opening_times. currentOrNextOpeningSlot picks the first slot that contains the
 * given time, or else the first slot that starts after it, and every opening query builds on that
 * choice. A null list makes openingState and isOpenAt return null and isClosingSoon return false.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import java.util.UUID

@JsonClass(generateAdapter = true)
data class FillingStation(
    val id: UUID,
    val name: String,
    @Json(name = "brand_id")
    val brand: FillingStationBrand,
    val brand_name: String?,
    val lat: Double,
    val lng: Double,
    val address: String,

    val structured_address: Address,
    val prices: List<Price>,
    val prices_updated_at: OffsetDateTime?,
    val is_open_247: Boolean,
    val opening_hours: List<OpeningHour>,
    val next_opening_times: List<OpeningSlot>?,

    // May be null or blank when the station doesn't support pay at pump
    @Deprecated("We should use the station id")
    val pay_at_pump_id: String?
) {
    /**
     * True only when pay_at_pump_id contains non-whitespace text.
     */
    val canPayAtPump: Boolean
        get() = !pay_at_pump_id.isNullOrBlank()
    /**
     * If several prices share a fuel type, the first one wins; returns null when none match.
     */
    fun getPrice(fuelType: FuelType): Price? = prices.firstOrNull { it.type == fuelType }
    fun openingState(dateTime: OffsetDateTime): OpeningState? {
        val currentOrNextOpeningSlot = currentOrNextOpeningSlot(dateTime)
        return if (currentOrNextOpeningSlot == null) {
            null
        } else if (currentOrNextOpeningSlot.isOpenAt(dateTime)) {
            OpeningState.Open
        } else if (currentOrNextOpeningSlot.opens_at > dateTime) {
            OpeningState.ClosedUntil(currentOrNextOpeningSlot.opens_at)
        } else {
            OpeningState.Closed
        }
    }

    fun isOpenAt(dateTime: OffsetDateTime): Boolean? {
        // Null passes through when no slot applies, so callers can tell missing data apart from
        // closed.
        return openingState(dateTime)?.let { it == OpeningState.Open }
    }

    /**
     * toMinutes truncates, so for a slot closing at 18:00, now at 17:00 gives 60 and true, while
     * 16:59:30 gives 60 too and 16:59 gives 61 and false.
     */
    fun isClosingSoon(now: OffsetDateTime): Boolean {
        val currentOrNextOpeningSlot = currentOrNextOpeningSlot(now)
        return currentOrNextOpeningSlot != null &&
                currentOrNextOpeningSlot.isOpenAt(now) &&
                Duration.between(now, currentOrNextOpeningSlot.closes_at).toMinutes() <= 60
    }

    private fun currentOrNextOpeningSlot(dateTime: OffsetDateTime): OpeningSlot? {
        return next_opening_times?.firstOrNull { it.isOpenAt(dateTime) }
            ?: next_opening_times?.firstOrNull { it.opens_at > dateTime }
    }
}
