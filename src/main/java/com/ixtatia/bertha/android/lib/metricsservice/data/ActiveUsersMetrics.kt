/*
 * Defines the three active-user event kinds. Each holds a timestamp and turns it into the period
 * key sent as countBy: yyyy-MM-dd for daily, a week-based year and week for weekly, and yyyy-MM
 * for monthly.
 */
package com.ixtatia.bertha.android.lib.metricsservice.data

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Activity metrics events
 */
sealed class ActiveUsersMetrics {
    abstract fun countBy(): String
    abstract val date: OffsetDateTime

    /**
     * As data classes, two events of the same kind are equal only when their timestamps match,
     * offset included. The formatter field takes no part in equality.
     */
    internal data class DailyActiveUsers(override val date: OffsetDateTime) : ActiveUsersMetrics() {
        private val dailyActiveUsersFormatter: DateTimeFormatter =
                DateTimeFormatter.ofPattern("yyyy-MM-dd")

        override fun countBy(): String {
            return dailyActiveUsersFormatter.format(date)
        }
    }

    internal data class WeeklyActiveUsers(override val date: OffsetDateTime) : ActiveUsersMetrics() {
        /**
         * YYYY is the week-based year and ww the week of that year. Both follow the default
         * locale's week rules, so near the new year the year part can differ from the calendar
         * year.
         */
        private val weeklyActiveUsersFormatter: DateTimeFormatter =
                DateTimeFormatter.ofPattern("YYYY,ww")

        override fun countBy(): String {
            return weeklyActiveUsersFormatter.format(date)
        }
    }

    internal data class MonthlyActiveUsers(override val date: OffsetDateTime) : ActiveUsersMetrics() {
        private val monthlyActiveUsersFormatter: DateTimeFormatter =
                DateTimeFormatter.ofPattern("yyyy-MM")

        override fun countBy(): String {
            return monthlyActiveUsersFormatter.format(date)
        }
    }

}
