/*
 * Lists what the favorites screen can be told to show: a list of stations, loading, no favorites,
 * or an error built from string and drawable resource ids with an optional title.
 */
package com.ixtatia.bertha.android.app.ui.favorites

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class FavoriteFillingStationsAction {
    data class ShowFillingStation(val stations: List<UiFavoriteFillingStation>) :
        FavoriteFillingStationsAction()

    object ShowLoading : FavoriteFillingStationsAction()

    object ShowEmptyFavorites : FavoriteFillingStationsAction()

    data class ShowError(
        @StringRes val errorTitleRes: Int? = null, // is nullable as for some error type we may not have title
        @StringRes val errorRes: Int,
        @DrawableRes val imageRes: Int
    ) : FavoriteFillingStationsAction()
}
