/*
 * A list row that shows one opening-hour entry as a localized day name and a "from - to" time
 * span. Rows are made through create, which inflates the row layout and records the day the row
 * stands for. bind then fills the two text views from an OpeningHour.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.lib.api.model.DayOfWeekOrHoliday
import com.ixtatia.bertha.android.lib.api.model.OpeningHour
import com.ixtatia.bertha.android.lib.extensions.formatToShort
import kotterknife.bindView

class OpeningHourListItem(context: Context, attrs: AttributeSet): FrameLayout(context, attrs) {

    private val txtDay: TextView by bindView(R.id.txt_day)
    private val txtHours: TextView by bindView(R.id.txt_hours)

    var day: DayOfWeekOrHoliday = DayOfWeekOrHoliday.monday
        private set

    companion object {
        /**
         * The layout is inflated without attaching it, so the caller must add the row to parent
         * itself. The cast only succeeds if the layout's root element is an OpeningHourListItem.
         */
        fun create(context: Context, parent: ViewGroup, dayOfWeekOrHoliday: DayOfWeekOrHoliday): OpeningHourListItem {
            val result = LayoutInflater.from(context).inflate(
                R.layout.fillingstation_detail_opening_hour_list_item,
                parent,
                false
            ) as OpeningHourListItem
            result.day = dayOfWeekOrHoliday
            return result
        }
    }

    /**
     * The day label comes from hours.day, not from the day property set in create.
     */
    fun bind(hours: OpeningHour) {
        txtDay.text = dayName(hours.day)
        val from = hours.from.formatToShort()
        val toTime = hours.to.formatToShort()
        // A closing time at midnight is shown as the end of the day
        val displayedToTime = if (toTime == "00:00") "24:00" else toTime
        // For a from of 06:00 and a to formatted as 00:00, the text reads "06:00 - 24:00".
        txtHours.text = "$from - $displayedToTime"
    }

    private fun dayName(dayOfWeekOrHoliday: DayOfWeekOrHoliday): String {
        // As an expression without else, this when must cover every DayOfWeekOrHoliday value, so a
        // new value needs a branch here.
        return context.getString(when(dayOfWeekOrHoliday) {
            DayOfWeekOrHoliday.monday -> R.string.monday
            DayOfWeekOrHoliday.tuesday -> R.string.tuesday
            DayOfWeekOrHoliday.wednesday -> R.string.wednesday
            DayOfWeekOrHoliday.thursday -> R.string.thursday
            DayOfWeekOrHoliday.friday -> R.string.friday
            DayOfWeekOrHoliday.saturday -> R.string.saturday
            DayOfWeekOrHoliday.sunday -> R.string.sunday
            DayOfWeekOrHoliday.holiday -> R.string.holiday
        })
    }
}
