package com.ixtatia.bertha.android.app.ui.favorites

import com.ixtatia.bertha.android.lib.api.model.FillingStation
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.lib.api.model.Price
import org.threeten.bp.OffsetDateTime

fun FillingStation.createFavoriteFillingStation(
    chargedFuelType: FuelType?,
    updateTimeInMillis: OffsetDateTime,
    distanceInMeters: Double?
): UiFavoriteFillingStation {
    // The price is only looked up when a fuel type is given;
    // it stays null if the station has no price for that fuel type
    val price: Price? = chargedFuelType?.let { getPrice(it) }


    // A station whose isOpenAt gives null for now is shown as open. Expensiveness is null whenever
    // price is.
    return UiFavoriteFillingStation(
        id, name, price, price?.expensiveness, address, distanceInMeters,
        isOpenAt(updateTimeInMillis) ?: true
    )
}
