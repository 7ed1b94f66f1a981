/*
 * Holds the chosen fuel type and whether the pay hint shows, and derives whether done may be
 * pressed.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector

import com.ixtatia.bertha.android.lib.api.model.FuelType

data class FuelTypeSelectorState(
    val selection: FuelType? = null,
    val isPayHintVisible: Boolean = false
) {

    /**
     * Computed from selection on each read, so a null selection always disables done.
     */
    val doneButtonEnabled: Boolean
        get() = selection != null

    companion object {
        fun initial(isPayHintVisible: Boolean) = FuelTypeSelectorState(
            isPayHintVisible = isPayHintVisible
        )
    }
}
