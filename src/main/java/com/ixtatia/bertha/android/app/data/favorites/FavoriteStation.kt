/*
 * Room row that marks one station as a favorite, keyed by its UUID.
 */
package com.ixtatia.bertha.android.app.data.favorites

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity
data class FavoriteStation(
        @PrimaryKey val stationId: UUID
)
