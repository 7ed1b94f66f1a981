/*
 * Lists what the user can ask of the fuel-type screen: pick a fuel type or none, request info, or
 * finish.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector

import com.ixtatia.bertha.android.lib.api.model.FuelType

sealed class FuelTypeSelectorIntention {
    data class SelectFuelType(val selection: FuelType?) : FuelTypeSelectorIntention()
    object GetInfo : FuelTypeSelectorIntention()
    object Done : FuelTypeSelectorIntention()
}
