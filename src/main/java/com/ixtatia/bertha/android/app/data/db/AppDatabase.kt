/*
 * Declares the Room database that holds favorite stations and active-user metrics, and exposes one
 * DAO for each table. The companion builds either the on-disk database, which the registered
 * migration upgrades from schema 1 to 2, or an in-memory database for tests.
 */
package com.ixtatia.bertha.android.app.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixtatia.bertha.android.app.data.favorites.FavoriteStation
import com.ixtatia.bertha.android.app.data.favorites.FavoritesDao
import com.ixtatia.bertha.android.app.data.tracking.ActiveUsersMetricsDTO
import com.ixtatia.bertha.android.app.data.tracking.ActiveUsersMetricsDao

@Database(
        entities = [
            FavoriteStation::class,
            ActiveUsersMetricsDTO::class],
        version = 2)
abstract class AppDatabase : RoomDatabase() {
    abstract fun favoritesDao(): FavoritesDao
    abstract fun activeUsersMetricsDao() : ActiveUsersMetricsDao

    companion object {
        private const val DbName = "bertha.sqlite"

        /**
         * Raising the version needs a matching Migration added here, because Room needs an upgrade
         * path from each older version.
         */
        fun create(context: Context) = Room
                .databaseBuilder(context, AppDatabase::class.java,
                        DbName).addMigrations(DatabaseMigrationFrom1To2()).build()

        fun createInMemoryForTesting(context: Context) = Room
                .inMemoryDatabaseBuilder(context, AppDatabase::class.java)
                .allowMainThreadQueries()
                .build()
    }
}
