/*
 * Room stores ActiveUsersMetricsType as its ordinal, so reordering the enum values remaps rows
 * already saved.
 */
package com.ixtatia.bertha.android.app.data.tracking

import androidx.room.TypeConverter

class ActiveUsersMetricsTypeConverter {

    /**
     * Converts ActiveUsersMetricsType to and from its ordinal.
     */
    companion object {
        /**
         * Cached because values() returns a fresh array on each call.
         */
        private val activeUsersMetricsTypes = ActiveUsersMetricsType.values()

        @TypeConverter
        @JvmStatic
        fun fromType(eventType: ActiveUsersMetricsType): Int = eventType.ordinal

        /**
         * An ordinal outside the array throws instead of returning a type.
         */
        @TypeConverter
        @JvmStatic
        fun toType(order: Int): ActiveUsersMetricsType = activeUsersMetricsTypes[order]
    }
}
