/*
 * A single filter row: a text label plus a TriggerableCheckBox, built from a layout through
 * create. A click anywhere on the row is forwarded to the checkbox. Assigning brand sets the label
 * text. Callers can watch the checkbox through checkedChanges or change its state silently with
 * setCheckedWithoutTriggeringListener.
 */
package com.ixtatia.bertha.android.app.ui.filtering.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.filtering.BrandFilter
import com.ixtatia.bertha.android.lib.android.widgets.TriggerableCheckBox
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.checkedChanges

import kotterknife.bindView

class BrandFilterCheckBox(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val label: TextView by bindView(R.id.txt_label)
    private val checkbox: TriggerableCheckBox by bindView(R.id.checkbox)

    var brand: BrandFilter? = null
        set(value) {
            field = value
            // A null brand leaves whatever text the label already shows.
            value?.labelRes?.let { label.setText(it) }
        }

    init {
        // Passing row clicks through performClick means checked-change listeners fire just as they
        // would for a direct tap on the box.
        setOnClickListener { checkbox.performClick() }
    }

    fun setCheckedWithoutTriggeringListener(checked: Boolean) {
        checkbox.setCheckedWithoutTriggeringListener(checked)
    }

    fun checkedChanges(): InitialValueObservable<Boolean> = checkbox.checkedChanges()

    companion object {
        // The cast requires the layout's root to be this class; with attachToRoot false, the
        // caller must add the view itself.
        fun create(inflater: LayoutInflater, parent: ViewGroup): BrandFilterCheckBox =
                inflater.inflate(R.layout.filtering_brand_list_item, parent, false) as BrandFilterCheckBox
    }
}
