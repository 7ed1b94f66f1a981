/*
 * Models the filter screen's user actions as a sealed hierarchy, so a Kotlin when over
 * FilterIntention can be exhaustive without an else branch. Variants that carry input are data
 * classes compared by value, and the rest are payload-free singleton objects.
 */
package com.ixtatia.bertha.android.app.ui.filtering

import com.ixtatia.bertha.android.app.data.fillingstations.FuelCard
import com.ixtatia.bertha.android.lib.api.model.FillingStationBrand
import com.ixtatia.bertha.android.lib.api.model.FuelType

sealed class FilterIntention {

    data class ToggleOpenNow(
        val enabled: Boolean
    ) : FilterIntention()

    data class ToggleFavorited(
        val enabled: Boolean
    ) : FilterIntention()

    data class ToggleBerthaPay(
        val enabled: Boolean
    ) : FilterIntention()

    data class PickFuelType(
        val fuelType: FuelType
    ) : FilterIntention()

    object FuelTypeOverflowClicked : FilterIntention()

    /**
     * The card is nullable, so this pick may carry no card at all.
     */
    data class PickFuelCard(
        val card: FuelCard?
    ) : FilterIntention()

    /**
     * Carries the brand together with its new checked state.
     */
    data class ToggleBrand(
        val brand: FillingStationBrand,
        val checked: Boolean
    ) : FilterIntention()

    object SelectAllBrands : FilterIntention()
    object Reset : FilterIntention()
    object Done : FilterIntention()
    object SheetHidden : FilterIntention()
    object ClickedFavoritesFilter : FilterIntention()
    object DismissNoFavoritesDialog : FilterIntention()
    object DismissRequestFuelTypeDialog : FilterIntention()
    object RequestFuelType : FilterIntention()
}
