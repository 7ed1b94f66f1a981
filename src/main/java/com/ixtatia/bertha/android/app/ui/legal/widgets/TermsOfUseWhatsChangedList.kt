/*
 * Builds a vertical list when the view is constructed, with one inflated item row for each line of
 * the terms_of_use_whats_changed string resource.
 */
package com.ixtatia.bertha.android.app.ui.legal.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.ixtatia.bertha.android.R

class TermsOfUseWhatsChangedList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL

        val layoutInflater = LayoutInflater.from(context)
        retrieveText()
            .forEach {
                addWhatChangedItem(layoutInflater, it)
            }
    }

    private fun addWhatChangedItem(layoutInflater: LayoutInflater, text: String) {
        // attachToRoot is false, so the row gets this LinearLayout's layout params without being
        // attached, and addView below attaches it once.
        val list = layoutInflater.inflate(R.layout.terms_of_use_what_changed_item, this, false)
        val textView = list.findViewById<TextView>(R.id.txt_what_changed)!!
        textView.text = text

        addView(list)
    }

    /**
     * Splitting on newline gives one entry per line; an empty string or a trailing newline still
     * yields an empty entry, and that entry becomes a blank row.
     */
    private fun retrieveText(): List<String> =
        resources
            .getString(R.string.terms_of_use_whats_changed)
            .split("\n")
}
