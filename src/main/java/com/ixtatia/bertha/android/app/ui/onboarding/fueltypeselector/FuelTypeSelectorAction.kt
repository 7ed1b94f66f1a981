/*
 * Wraps a fuel-type selection, which may be null, as the only selector action.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector

import com.ixtatia.bertha.android.lib.api.model.FuelType

sealed class FuelTypeSelectorAction {
    data class UpdateSelection(val selection: FuelType?) : FuelTypeSelectorAction()
}
