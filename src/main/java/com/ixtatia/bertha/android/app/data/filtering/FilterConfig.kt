/*
 * Holds station filter choices for Moshi storage; the all-off, no-brands, no-card value means no
 * filter.
 */
package com.ixtatia.bertha.android.app.data.filtering

import com.ixtatia.bertha.android.app.data.fillingstations.FuelCard
import com.ixtatia.bertha.android.lib.api.model.FillingStationBrand
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterConfig(
    val onlyOpen: Boolean,
    val onlyFavorited: Boolean,
    val onlyBerthaPay: Boolean,
    val brands: Set<FillingStationBrand>,
    val fuelCard: FuelCard?
) {
    /**
     * Uses structural equality, so it is true only when all five fields match EMPTY.
     */
    fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = FilterConfig(false, false, false, emptySet(), null)
    }
}
