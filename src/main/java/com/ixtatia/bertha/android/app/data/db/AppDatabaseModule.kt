/*
 * Provides the app database as one shared instance, along with its DAOs and the scheduler for
 * database work. Each DAO request fetches the DAO from that shared database.
 */
package com.ixtatia.bertha.android.app.data.db

import android.content.Context
import com.ixtatia.bertha.android.app.data.favorites.FavoritesDao
import com.ixtatia.bertha.android.app.data.tracking.ActiveUsersMetricsDao
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class AppDatabaseModule {
    @Singleton
    @Provides
    fun provideAppDatabase(context: Context): AppDatabase = AppDatabase.create(context)

    @Provides
    fun provideFavoritesDao(db: AppDatabase): FavoritesDao = db.favoritesDao()

    /**
     * Wrapped in Optional so that consumers subscribe on it only when it is present; this module
     * always supplies the IO scheduler.
     */
    @DbScheduler
    @Provides
    fun provideDbScheduler(): Optional<out Scheduler> = Schedulers.io().toOptional()

    @Provides
    fun provideMetricsActiveUserDao(db: AppDatabase): ActiveUsersMetricsDao = db.activeUsersMetricsDao()
}
