package com.ixtatia.bertha.android.app.ui.filtering

import com.ixtatia.bertha.android.app.data.fillingstations.FuelCard
import com.ixtatia.bertha.android.app.data.filtering.FilterConfig
import com.ixtatia.bertha.android.lib.api.model.FillingStationBrand
import com.ixtatia.bertha.android.lib.api.model.FuelType

/**
 * Represents the state of the filter UI.
 */
data class FilterState(
    val onlyOpen: Boolean = false,
    val onlyFavorited: Boolean = false,
    val favoritesFilterEnabled: Boolean = false,
    val berthaPayEnabled: Boolean = false,
    val onlyBerthaPay: Boolean = false,
    val fuelType: FuelType? = null,
    val fuelCard: FuelCard? = null,
    val selectedFillingStationBrands: Set<FillingStationBrand> = emptySet(),
    val shouldHideSheet: Boolean = false,
    val shouldDismissController: Boolean = false,
    val noFavoritesDialogVisible: Boolean = false,
    val requestFuelTypeDialogVisible: Boolean = false
) {
    /**
     * Returns a [FilterConfig] based on the current state or null
     * if that would be equivalent to there being no active filters.
     */
    val filterConfig: FilterConfig? by lazy {
        // Computed at most once per instance. Every field is a val and changes go through copy,
        // which builds a new instance, so the value never goes stale. fuelType and the dialog
        // flags are not carried into the config.
        FilterConfig(
            onlyOpen = onlyOpen,
            onlyFavorited = onlyFavorited,
            onlyBerthaPay = onlyBerthaPay,
            brands = selectedFillingStationBrands,
            fuelCard = fuelCard
        ).takeUnless { it.isEmpty() }
    }

    /**
     * Depends only on berthaPayEnabled, so the switch stays visible even while onlyBerthaPay is
     * false.
     */
    val showBerthaPaySwitch: Boolean
        get() = berthaPayEnabled

    /**
     * Returns a new [FilterState] based on this state with
     * the given [FilterConfig] applied.
     */
    fun withConfig(config: FilterConfig): FilterState {
        // Only the config-backed fields change. fuelType, berthaPayEnabled and the dialog and
        // sheet flags keep this state's values.
        return copy(
            onlyOpen = config.onlyOpen,
            onlyFavorited = config.onlyFavorited,
            onlyBerthaPay = config.onlyBerthaPay,
            fuelCard = config.fuelCard,
            selectedFillingStationBrands = config.brands
        )
    }

    companion object {
        /**
         * All other fields take their defaults: no filter selected and no dialog shown.
         */
        fun initial(berthaPayEnabled: Boolean): FilterState {
            return FilterState(berthaPayEnabled = berthaPayEnabled)
        }
    }
}
