/*
 * Toggle used as one option in the filtering selector rows, with one label for both states and no
 * end margin when last in its row.
 */
package com.ixtatia.bertha.android.app.ui.filtering.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.android.widgets.TriggerableToggleButton

class HorizontalChooserItem : TriggerableToggleButton {
    private var isLast: Boolean = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setText(text: String) {
        textOn = text
        textOff = text
    }

    private fun setLast(value: Boolean) {
        this.isLast = value
        if (value) {
            // The cast relies on create having passed a parent that supplied margin-capable layout
            // params. Reassigning layoutParams applies the change.
            val margin = layoutParams as ViewGroup.MarginLayoutParams
            margin.marginEnd = 0
            layoutParams = margin
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, isLast: Boolean): HorizontalChooserItem {
            // Passing parent with attachToRoot false gives layout params from parent without
            // adding the item. Callers add it themselves.
            val chooserItem = inflater.inflate(R.layout.filtering_horizontal_chooser_item, parent, false)
                    as HorizontalChooserItem
            chooserItem.setLast(isLast)
            return chooserItem
        }
    }
}
