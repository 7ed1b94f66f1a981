/*
 * Flattens a FillingStation into a UI model holding its position, name, the price for the
 * preferred fuel type and a precomputed MarkerDescriptor. fromFillingStation looks up the price
 * once and passes it on to MarkerDescriptor.fromStation, so both hold the same value.
 */
package com.ixtatia.bertha.android.app.ui.explore.model

import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.lib.api.model.Price

import java.util.UUID

import org.threeten.bp.OffsetDateTime

data class UiFillingStation(
    val id: UUID,
    val lat: Double,
    val lng: Double,
    val name: String,
    val displayPrice: Price?,
    val markerDescriptor: MarkerDescriptor
) {
    companion object {
        fun fromFillingStation(
            now: OffsetDateTime,
            station: FillingStation,
            fuelTypePreference: FuelType?,
            isFavorite: Boolean,
            paymentFeatureEnabled: Boolean = false
        ): UiFillingStation {
            // With no fuel-type preference there is no price lookup, so the marker shows NoPrice
            // unless the station is closed.
            val displayPrice = fuelTypePreference?.let { station.getPrice(it) }
            return UiFillingStation(
                id = station.id,
                lat = station.lat,
                lng = station.lng,
                name = station.name,
                displayPrice = displayPrice,
                markerDescriptor = MarkerDescriptor.fromStation(
                    now = now,
                    station = station,
                    displayPrice = displayPrice,
                    isFavorite = isFavorite,
                    paymentFeatureEnabled = paymentFeatureEnabled)
            )
        }
    }

    /**
     * Taken from the descriptor at construction, so it always equals markerDescriptor.isFavorite.
     */
    val isFavorite = markerDescriptor.isFavorite
}
