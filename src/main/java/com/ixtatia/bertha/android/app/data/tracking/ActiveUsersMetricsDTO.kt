package com.ixtatia.bertha.android.app.data.tracking

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters

/**
 * countBy is the primary key, so at most one row exists per countBy; inserting an existing key
 * fails.
 */
@Entity(
    tableName = "ActiveUsersMetricsDTO",
    primaryKeys = ["countBy"]
)
data class ActiveUsersMetricsDTO(
    @ColumnInfo(name = "countBy") val countBy: String,
    @ColumnInfo(name = "date") val date: Long,
    @ColumnInfo(name = "isSynchronized") val isSynchronized: Boolean,
    @ColumnInfo(name = "actor") val actor: String,
    @ColumnInfo(name = "platform") val platform: String,
    @ColumnInfo(name = "appVersion") val appVersion: String,
    @ColumnInfo(name = "eventType") @TypeConverters(
        ActiveUsersMetricsTypeConverter::class
    ) val eventType: ActiveUsersMetricsType
)
