/*
 * Builds one hidden row for each DayOfWeekOrHoliday once, at construction, in enum order. Each
 * later hours assignment shows and binds the rows whose day has an entry and hides the rest. Rows
 * are never added or removed afterwards.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ixtatia.bertha.android.lib.idempotent
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.ixtatia.bertha.android.lib.api.model.DayOfWeekOrHoliday
import com.ixtatia.bertha.android.lib.api.model.OpeningHour

class OpeningHourList(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Defaults to an empty list; the callback given to idempotent re-binds the existing rows.
     */
    var hours: List<OpeningHour> by idempotent(emptyList()) { bindChildren() }
    private val listItems: List<OpeningHourListItem>

    init {
        orientation = VERTICAL
        listItems = createChildren()
    }

    private fun createChildren(): List<OpeningHourListItem> {
        return DayOfWeekOrHoliday.values().map {
            OpeningHourListItem.create(context, this, it).apply {
                this@OpeningHourList.addView(this)
                setGone(true)
            }
        }
    }

    private fun bindChildren() {
        listItems.forEach { listItem ->
            val opening = hours.firstOrNull { it.day == listItem.day }
            if (opening == null) {
                listItem.setGone(true)
            } else {
                listItem.setGone(false)
                listItem.bind(opening)
            }
        }
    }
}
