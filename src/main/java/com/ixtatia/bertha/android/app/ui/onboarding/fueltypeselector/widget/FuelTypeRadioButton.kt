/*
 * A radio button that carries a FuelType and shows that type's display name as its label. The
 * factory inflates it from a layout, so its styling comes from XML.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.common.displayNameRes
import com.ixtatia.bertha.android.lib.api.model.FuelType

class FuelTypeRadioButton(context: Context, attrs: AttributeSet) : AppCompatRadioButton(context, attrs) {
    var fuelType = FuelType.e5
        set(value) {
            field = value
            // Setting the type always refreshes the label, so the text and the type stay in step.
            setText(value.displayNameRes)
        }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup, fuelType: FuelType): FuelTypeRadioButton {
            // Inflated without attaching to the parent, so the caller adds it. The cast requires
            // the layout's root to be this class.
            return (layoutInflater.inflate(R.layout.onboarding_fuel_type_radio_button, parent, false) as FuelTypeRadioButton).apply {
                this.fuelType = fuelType
            }
        }
    }
}
