package com.ixtatia.bertha.android.lib.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.ToggleButton

/**
 * A ToggleButton whose checked state can be set from code without its checked-change listener
 * hearing about it.
 */
open class TriggerableToggleButton(context: Context, attrs: AttributeSet?) : ToggleButton(context, attrs) {
    private var listener: CompoundButton.OnCheckedChangeListener? = null

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.listener = listener
        super.setOnCheckedChangeListener(listener)
    }

    fun setCheckedWithoutTriggeringListeners(checked: Boolean) {
        super.setOnCheckedChangeListener(null)
        isChecked = checked
        super.setOnCheckedChangeListener(listener)
    }
}
