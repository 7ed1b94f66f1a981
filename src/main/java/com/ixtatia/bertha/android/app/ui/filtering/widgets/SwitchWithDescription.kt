/*
 * Inflates a layout with a title, a description and a switch into this frame, then fills the title
 * and description from the SwitchWithDescription styleable attributes. Its default style resource
 * is the same one IconSwitch uses.
 */
package com.ixtatia.bertha.android.app.ui.filtering.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import com.ixtatia.bertha.android.R
import kotterknife.bindView

class SwitchWithDescription @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        defStyleRes: Int = R.style.IconSwitch) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    val txtTitle: TextView by bindView(R.id.txt_title)

    val txtDescription: TextView by bindView(R.id.txt_description)

    val switch: Switch by bindView(R.id.the_switch)

    init {
        // This must run before the text assignments below, because the bound views are found in
        // this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.switch_with_description, this, true)
        val attributes = context.theme.obtainStyledAttributes(attrs,
                R.styleable.SwitchWithDescription, defStyleAttr, defStyleRes)
        txtTitle.text = attributes.getString(R.styleable.SwitchWithDescription_title)
        txtDescription.text = attributes.getString(R.styleable.SwitchWithDescription_description)
        attributes.recycle()
    }
}
