/*
 * Lays out one toggle per FuelType plus a trailing "..." overflow toggle in a horizontal row, and
 * reports user actions as Event values on events(). Checking a fuel type clears the others and
 * emits FuelTypeSelected, while unchecking one is reverted, so a checked type stays checked. The
 * overflow toggle never stays checked and emits OverflowClicked. selectFuelType sets state from
 * code, with fuel type i at child index i.
 */
package com.ixtatia.bertha.android.app.ui.filtering.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.common.displayNameRes
import com.ixtatia.bertha.android.lib.android.extensions.children
import com.ixtatia.bertha.android.lib.android.extensions.setCheckedWithoutTriggeringListener
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotterknife.bindView

class FuelTypeSelector(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    private val container: LinearLayout by bindView(R.id.container)
    private val fuelTypes = FuelType.values()
    private val eventsRelay = PublishRelay.create<Event>()

    /**
     * OverflowClicked is a single shared object because it carries no data.
     */
    sealed class Event {
        data class FuelTypeSelected(val fuelType: FuelType) : Event()
        object OverflowClicked : Event()
    }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.filtering_fuel_type_selector_inc, this, true)
        fuelTypes.forEach { fuelType ->
            val chooserItem = HorizontalChooserItem.create(inflater, container, false)
            container.addView(chooserItem)

            val fuelTypeName = context.getString(fuelType.displayNameRes)
            chooserItem.setText(fuelTypeName)
            chooserItem.setChecked(false)
            chooserItem.setOnCheckedChangeListener { button, checked -> onFuelTypeButtonCheckedChanged(button as HorizontalChooserItem, checked) }
        }

        // Added after the loop, so with N fuel types it sits at child index N, past every
        // fuelTypes index.
        val overflowButton = HorizontalChooserItem.create(inflater, container, false)
        container.addView(overflowButton)
        overflowButton.setText("...")
        overflowButton.setChecked(false)
        overflowButton.setOnCheckedChangeListener { buttonView, _ ->
            buttonView.setCheckedWithoutTriggeringListener(false)
            eventsRelay.accept(Event.OverflowClicked)
        }

        this.isHorizontalScrollBarEnabled = false
    }

    private fun onFuelTypeButtonCheckedChanged(buttonView: HorizontalChooserItem, checked: Boolean) {
        if (checked) {
            // This also clears the overflow toggle, since it is a child of container too.
            container.children()
                    .map { it as HorizontalChooserItem }
                    .filter { it != buttonView }
                    .forEach { it.setCheckedWithoutTriggeringListeners(false) }
            // Only fuel type toggles have this listener, so the index stays within fuelTypes.
            val hoveredIndex = container.indexOfChild(buttonView)
            val fuelType = fuelTypes[hoveredIndex]
            eventsRelay.accept(Event.FuelTypeSelected(fuelType))
        } else {
            // A fuel type must always stay selected, so unchecking is reverted
            buttonView.setCheckedWithoutTriggeringListeners(true)
        }
    }

    fun selectFuelType(fuelType: FuelType?) {
        // A null fuelType gives -1, leaving every toggle unchecked. The overflow toggle's index
        // never matches any fuelTypes index, so it is always unchecked here.
        val fuelTypeIndex = fuelTypes.indexOf(fuelType)
        container.children()
                .map { it as HorizontalChooserItem }
                .forEachIndexed { index, button ->
                    button.setCheckedWithoutTriggeringListeners(index == fuelTypeIndex)
                }
    }

    fun events(): Observable<Event> {
        return eventsRelay.hide()
    }
}
