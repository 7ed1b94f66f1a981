/*
 * A RadioGroup that builds one FuelTypeRadioButton per FuelType in enum order and maps the checked
 * button back to its FuelType. It offers the selection both as a nullable property and as an Rx
 * stream of Optionals. Because the children follow enum order, a child index, an enum ordinal and
 * the saved index all name the same button. The saved view state adds the checked index, so a
 * selection survives recreation.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.RadioButton
import android.widget.RadioGroup
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.android.extensions.checkedIndex
import com.ixtatia.bertha.android.lib.android.extensions.getColorCompat
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Observable

class FuelTypeRadioSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {

    init {
        dividerDrawable = ColorDrawable(context.getColorCompat(R.color.divider))
        FuelType.values().forEach { addFuelType(it) }
    }

    val selectedFuelTypes: Observable<Optional<FuelType>> by lazy {
        // Built once on first access and then shared. Each check change re-reads the property, so
        // an unchecked group yields an empty Optional.
        checkedChanges().map { selectedFuelType.toOptional() }
    }

    var selectedFuelType: FuelType?
        get() {
            // -1 is RadioGroup's id for nothing checked.
            return if (checkedRadioButtonId != -1) {
                // The !! assumes the checked id belongs to one of the inflated buttons.
                findViewById<FuelTypeRadioButton>(checkedRadioButtonId)!!.fuelType
            } else {
                null
            }
        }

        // Buttons are added in FuelType order, so the ordinal is the child index.
        set(value) {
            (value?.ordinal)?.let {
                (getChildAt(it) as Checkable).isChecked = true
            }
        }

    private fun addFuelType(fuelType: FuelType) {
        val inflater = LayoutInflater.from(context)
        addView(FuelTypeRadioButton.create(inflater, this, fuelType))
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Stores the checked child index, or null when none is checked, wrapped around the group's
        // own saved state.
        val checkedIndexOrNull = checkedIndex
        return ViewState(checkedIndexOrNull, super.onSaveInstanceState()!!)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is ViewState) {
            super.onRestoreInstanceState(state.superState)
            // Restoring by index relies on init having added the buttons again in the same order.
            state.selectedIndex?.let {
                (getChildAt(it) as RadioButton).isChecked = true
            }
        }
    }

    private data class ViewState(
        val selectedIndex: Int?,
        val superState: Parcelable
    ) : Parcelable {

        override fun describeContents() = 0

        // A null index is written as a single 0, otherwise as 1 followed by the index.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (selectedIndex != null) {
                parcel.writeInt(1)
                parcel.writeInt(selectedIndex)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeParcelable(superState, flags)
        }

        companion object CREATOR : Parcelable.Creator<ViewState> {
            /**
             * Reads back in write order: the flag, then the index only when the flag is nonzero,
             * then the super state.
             */
            override fun createFromParcel(parcel: Parcel) = ViewState(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readParcelable<Parcelable>(ViewState::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ViewState?>(size)
        }
    }
}
