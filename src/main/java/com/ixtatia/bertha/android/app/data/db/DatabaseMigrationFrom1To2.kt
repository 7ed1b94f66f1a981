/*
 * Upgrades schema 1 to 2 by creating the ActiveUsersMetricsDTO table; its columns must match the
 * entity exactly, or Room's validation fails after migrating.
 */
package com.ixtatia.bertha.android.app.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseMigrationFrom1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE ActiveUsersMetricsDTO (countBy TEXT NOT NULL PRIMARY KEY, actor TEXT NOT NULL, platform TEXT NOT NULL, appVersion TEXT NOT NULL, isSynchronized INTEGER NOT NULL, eventType INTEGER NOT NULL, date INTEGER NOT NULL)");
    }
}
