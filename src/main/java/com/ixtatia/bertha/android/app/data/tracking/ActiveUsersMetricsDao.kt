package com.ixtatia.bertha.android.app.data.tracking

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single

@Dao
interface ActiveUsersMetricsDao {

    /**
     * The default conflict strategy aborts, so inserting an existing count_by fails.
     */
    @Insert
    fun insertMetricsEvent(metricsActiveUserDTO: ActiveUsersMetricsDTO)

    @Update
    fun updateEvent(metricsActiveUserDTO: ActiveUsersMetricsDTO)

    @Query(value = "SELECT exists (SELECT 1 FROM active_users_metrics WHERE count_by = :countBy)")
    fun hasEvent(countBy: String): Single<Boolean>

    @Query(value = "DELETE FROM active_users_metrics WHERE count_by = :countBy")
    fun delete(countBy: String)

    /**
     * Room stores booleans as 0 or 1; this selects rows not yet synchronized.
     */
    @Query(value = "SELECT * FROM active_users_metrics WHERE `synchronized` = 0")
    fun unsyncedEvents(): Single<List<ActiveUsersMetricsDTO>>
}
