/*
 * Builds the display state of a station's map marker: its label content, brand, brand name, price
 * tier, favorite flag and pay-at-pump flag. fromStation derives each field from a FillingStation,
 * an already chosen price and the current time. textAreaContent picks closed, opening-time, price
 * or no-price content from the station's opening state. default is a fixed fallback with no price,
 * the other brand and no flags.
 */
package com.ixtatia.bertha.android.app.ui.explore.model

import com.ixtatia.bertha.android.app.ui.common.getDisplayNameRes
import com.ixtatia.bertha.android.lib.api.model.Expensiveness
import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.api.model.FillingStationBrand
import com.ixtatia.bertha.android.lib.api.model.OpeningState
import com.ixtatia.bertha.android.lib.api.model.Price

import java.util.concurrent.TimeUnit

import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

data class MarkerDescriptor(
    val textAreaContent: TextAreaContent,
    val brand: FillingStationBrand,
    val brandName: BrandName,
    val expensiveness: Expensiveness?,
    val isFavorite: Boolean,
    val canPayAtPump: Boolean
) {
    companion object {
        /**
         * The brand name is the capitalized name of the other brand entry, kept as literal text.
         */
        val default = MarkerDescriptor(
            textAreaContent = TextAreaContent.NoPrice,
            brand = FillingStationBrand.other,
            brandName = BrandName.Str(FillingStationBrand.other.name.capitalize()),
            expensiveness = null,
            isFavorite = false,
            canPayAtPump = false
        )

        fun fromStation(
            now: OffsetDateTime,
            station: FillingStation,
            displayPrice: Price?,
            isFavorite: Boolean,
            paymentFeatureEnabled: Boolean
        ): MarkerDescriptor {
            return MarkerDescriptor(
                textAreaContent = textAreaContent(now, station, displayPrice),
                brand = station.brand,
                brandName = if (station.brand == FillingStationBrand.other) {
                    BrandName.Str(station.name)
                } else {
                    BrandName.Res(station.brand.getDisplayNameRes())
                },
                expensiveness = displayPrice?.expensiveness,
                isFavorite = isFavorite,
                canPayAtPump = station.canPayAtPump && paymentFeatureEnabled)
        }

        private fun textAreaContent(
            now: OffsetDateTime,
            station: FillingStation,
            displayPrice: Price?
        ): TextAreaContent {
            val openingState = station.openingState(now)
            return when (openingState) {
                is OpeningState.Closed -> TextAreaContent.Closed
                is OpeningState.ClosedUntil -> {
                    val duration = Duration.between(now, openingState.offsetDateTime)
                    when {
                        // Opening in under 24 hours shows a time of day, and anything later shows
                        // a date. For example, now 20:00 and opening at 06:00 the next day gives
                        // 600 minutes, which is below 1440, so the result is OpensAtTime(06:00).
                        // Exactly 24 hours or more gives OpensOnDate.
                        duration.toMinutes() < TimeUnit.HOURS.toMinutes(24) -> {
                            TextAreaContent.OpensAtTime(openingState.offsetDateTime.toLocalTime())
                        }
                        else -> TextAreaContent.OpensOnDate(openingState.offsetDateTime.toLocalDate())
                    }
                }
                is OpeningState.Open, null -> when {
                    // Open stations and a null opening state both land here, showing the chosen
                    // price, or NoPrice when none was picked.
                    displayPrice != null -> TextAreaContent.Price(displayPrice.price)
                    else -> TextAreaContent.NoPrice
                }
            }
        }
    }
}
