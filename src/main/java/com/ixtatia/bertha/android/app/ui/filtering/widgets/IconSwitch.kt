/*
 * Builds a compound control that inflates a layout holding a switch, then reads the IconSwitch
 * styleable attributes to give that switch a start drawable and label text. An optional drawable
 * is tinted through a two-state color list, so its color follows the enabled state. The
 * switchEnabled property keeps the switch's enabled flag and its duplicate-parent-state flag in
 * step.
 */
package com.ixtatia.bertha.android.app.ui.filtering.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Switch
import androidx.core.content.ContextCompat
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.ui.common.widgets.ClickPassThroughFrameLayout
import kotterknife.bindView

class IconSwitch @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        defStyleRes: Int = R.style.IconSwitch) : ClickPassThroughFrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    val switch: Switch by bindView(R.id.the_switch)

    init {
        // Inflation must come first because the switch is looked up in this inflated layout when
        // it is first used below.
        LayoutInflater.from(context).inflate(R.layout.filtering_icon_switch_inc, this, true)
        val attributes = context.theme.obtainStyledAttributes(attrs,
                R.styleable.IconSwitch, defStyleAttr, defStyleRes)
        val drawable = attributes.getDrawable(R.styleable.IconSwitch_drawableStart)
        if (drawable != null) {
            // Grey when disabled, brand blue when enabled
            val colorStateList = ColorStateList(
                    arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled)),
                    (intArrayOf(
                            ContextCompat.getColor(context, R.color.coolGrey),
                            ContextCompat.getColor(context, R.color.brandBlue))))
            drawable.setTintList(colorStateList)
        }
        // When no drawable attribute is set, null is passed through, so the switch shows no start
        // drawable.
        switch.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        switch.text = attributes.getString(R.styleable.IconSwitch_text)
        attributes.recycle()
    }

    var switchEnabled: Boolean
        get() = switch.isEnabled
        set(enabled) {
            // When disabled, the switch stops copying the parent's state, so presses on the frame
            // do not show on it.
            switch.isDuplicateParentStateEnabled = enabled
            switch.isEnabled = enabled
        }
}
