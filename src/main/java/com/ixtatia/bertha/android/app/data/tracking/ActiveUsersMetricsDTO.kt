package com.ixtatia.bertha.android.app.data.tracking

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters

/**
 * count_by is the primary key, so at most one row exists per countBy; inserting an existing key
 * fails.
 */
@Entity(
    tableName = "active_users_metrics",
    primaryKeys = ["count_by"]
)
data class ActiveUsersMetricsDTO(
    @ColumnInfo(name = "count_by") val countBy: String,
    @ColumnInfo(name = "date") val date: Long,
    @ColumnInfo(name = "synchronized") val isSynchronized: Boolean,
    @ColumnInfo(name = "actor") val actor: String,
    @ColumnInfo(name = "platform") val platform: String,
    @ColumnInfo(name = "app_version") val appVersion: String,
    @ColumnInfo(name = "event_type") @TypeConverters(
        ActiveUsersMetricsTypeConverter::class
    ) val eventType: ActiveUsersMetricsType
)
