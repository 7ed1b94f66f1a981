/*
 * Input events from the favorites screen: Init, then the UUID of each selected station.
 */
package com.ixtatia.bertha.android.app.ui.favorites

import java.util.UUID

sealed class FavoriteFillingStationsIntention {
    object Init : FavoriteFillingStationsIntention()
    data class FillingStationSelected(val id: UUID) : FavoriteFillingStationsIntention()
}
