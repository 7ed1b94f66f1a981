/*
 * Declares the closed set of filter actions: argument-free singletons for dialog, sheet, reset and
 * select-all events, and data classes carrying new filter values.
 */
package com.ixtatia.bertha.android.app.ui.filtering

import com.ixtatia.bertha.android.app.data.fillingstations.FuelCard
import com.ixtatia.bertha.android.app.data.filtering.FilterConfig
import com.ixtatia.bertha.android.lib.api.model.FillingStationBrand
import com.ixtatia.bertha.android.lib.api.model.FuelType

/**
 * Being sealed, a when expression over FilterAction can be exhaustive without an else branch.
 */
sealed class FilterAction {
    object ShowNoFavoritesDialog : FilterAction()
    object HideNoFavoritesDialog : FilterAction()

    object ShowRequestFuelTypeDialog : FilterAction()
    object HideRequestFuelTypeDialog : FilterAction()

    object HideSheet : FilterAction()
    object Dismiss : FilterAction()
    object Reset : FilterAction()
    object SelectAllBrands : FilterAction()

    /**
     * Carries a whole FilterConfig, while the Update actions below each carry one value.
     */
    data class InitWithConfig(val filterConfig: FilterConfig) : FilterAction()
    data class UpdateBerthaPay(val enabled: Boolean) : FilterAction()
    data class UpdateOpenNow(val checked: Boolean) : FilterAction()
    data class UpdateFavorited(val checked: Boolean) : FilterAction()
    data class UpdateFavoritesFilterEnabled(val enabled: Boolean) : FilterAction()
    /**
     * Null is an accepted payload here, as for fuelCard below.
     */
    data class UpdateFuelType(val fuelType: FuelType?) : FilterAction()
    data class UpdateFuelCard(val fuelCard: FuelCard?) : FilterAction()
    /**
     * Pairs the brand with its checked state, so one action covers both selecting and deselecting.
     */
    data class UpdateBrandSelection(val brand: FillingStationBrand, val checked: Boolean) :
        FilterAction()
}
