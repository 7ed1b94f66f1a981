package com.ixtatia.bertha.android.lib.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * A CheckBox whose checked state can be set from code without its checked-change listener
 * hearing about it.
 */
class TriggerableCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {
    private var listener: CompoundButton.OnCheckedChangeListener? = null

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.listener = listener
        super.setOnCheckedChangeListener(listener)
    }

    fun setCheckedWithoutTriggeringListener(checked: Boolean) {
        super.setOnCheckedChangeListener(null)
        isChecked = checked
        super.setOnCheckedChangeListener(listener)
    }
}
