/*
 * Represents the favorites screen as one of four states: loading, a station list, no favorites, or
 * an error.
 */
package com.ixtatia.bertha.android.app.ui.favorites

sealed class FavoriteFillingStationsState {
    object Loading : FavoriteFillingStationsState()
    data class DisplayStations(val stations: List<UiFavoriteFillingStation>) : FavoriteFillingStationsState()
    object DisplayEmptyFavorites : FavoriteFillingStationsState()
    /**
     * Only the title is optional and defaults to null; the message and image resource ids are
     * required.
     */
    data class DisplayError(val titleRes: Int? = null, val messageRes: Int, val imageRes: Int) : FavoriteFillingStationsState()
}
