/*
 * Exposes favorite stations as live observables, derived from the DAO's table-watching queries,
 * and switches a station's favorite state on or off. Reads emit again after each write, so
 * subscribers see the effect of setFavorite without polling. Writes wait until the Completable is
 * subscribed and apply subscribeOnIfExists with the injected database scheduler.
 */
package com.ixtatia.bertha.android.app.data.favorites

import com.ixtatia.bertha.android.app.data.db.DbScheduler
import com.ixtatia.bertha.android.lib.extensions.subscribeOnIfExists
import com.gojuno.koptional.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FavoritesService @Inject constructor(
        private val favoritesDao: FavoritesDao,
        @DbScheduler private val dbScheduler: Optional<Scheduler>
) {
    /**
     * Emits the whole id set again on every table change; for example, rows for stations a and b
     * give {a, b}.
     */
    fun favoriteStationIds(): Observable<Set<UUID>> =
            favoritesDao.getFavoriteStations()
                    .map { list -> list.map { it.stationId }.toSet() }
                    .toObservable()

    fun hasFavoriteStations(): Observable<Boolean> =
            favoriteStationIds().map { it.isNotEmpty() }

    /**
     * Emits true while a row for stationId exists and false once it has been removed.
     */
    fun isFavorite(stationId: UUID): Observable<Boolean> =
            favoritesDao.getFavoriteStation(stationId).map { it.isNotEmpty() }.toObservable()

    /**
     * Calling this alone changes nothing; the insert or delete runs only when the result is
     * subscribed.
     */
    fun setFavorite(stationId: UUID, isFavorite: Boolean) = Completable
            .fromCallable {
                if (isFavorite) {
                    favoritesDao.insertFavoriteStation(FavoriteStation(stationId))
                } else {
                    favoritesDao.removeFavorite(stationId)
                }
            }
            .subscribeOnIfExists(dbScheduler)
}
