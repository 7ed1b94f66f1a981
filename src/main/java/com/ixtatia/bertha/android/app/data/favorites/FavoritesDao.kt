/*
 * Room access to favorite stations: the Flowable queries emit again whenever the table changes,
 * while insert and delete run synchronously on the calling thread.
 */
package com.ixtatia.bertha.android.app.data.favorites

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import java.util.UUID

@Dao
interface FavoritesDao {
    @Query("SELECT * FROM FavoriteStation")
    fun getFavoriteStations(): Flowable<List<FavoriteStation>>

    /**
     * Yields either zero rows or one, because stationId is the primary key.
     */
    @Query("SELECT * FROM FavoriteStation WHERE stationId = :stationId")
    fun getFavoriteStation(stationId: UUID): Flowable<List<FavoriteStation>>

    /**
     * With REPLACE, favoriting an already-favorite station overwrites its row instead of raising a
     * constraint error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavoriteStation(favoriteStation: FavoriteStation)

    @Query("DELETE FROM FavoriteStation WHERE stationId = :stationId")
    fun removeFavorite(stationId: UUID)
}
