/*
 * Room queries on the ActiveUsersMetricsDTO table, where each row is addressed by its countBy key.
 */
package com.ixtatia.bertha.android.app.data.tracking

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single

@Dao
interface ActiveUsersMetricsDao {

    /**
     * The default conflict strategy aborts, so inserting an existing countBy fails.
     */
    @Insert
    fun insertMetricsEvent(metricsActiveUserDTO: ActiveUsersMetricsDTO)

    @Update
    fun updateEvent(metricsActiveUserDTO: ActiveUsersMetricsDTO)

    /**
     * exists() yields 0 or 1, which Room reads as the Boolean.
     */
    @Query(value = "SELECT exists (SELECT 1 FROM ActiveUsersMetricsDTO WHERE countBy = :countBy)")
    fun hasEvent(countBy: String): Single<Boolean>

    @Query(value = "DELETE FROM ActiveUsersMetricsDTO WHERE countBy = :countBy")
    fun delete(countBy: String)

    /**
     * Booleans are stored as integers, so 0 selects the rows not yet synchronized.
     */
    @Query(value = "SELECT * FROM ActiveUsersMetricsDTO WHERE isSynchronized = 0")
    fun unsyncedEvents(): Single<List<ActiveUsersMetricsDTO>>
}
