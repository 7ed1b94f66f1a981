/*
 * Marks a station as favorite by passing its id and true to the favorites service and returning
 * that Completable.
 */
package com.ixtatia.bertha.android.app.usecase.favorites

import com.ixtatia.bertha.android.app.data.favorites.FavoritesService
import io.reactivex.Completable
import java.util.UUID
import javax.inject.Inject

class FavoriteStationUseCase @Inject constructor(
    private val favoritesService: FavoritesService
) {

    fun execute(id: UUID): Completable {
        return favoritesService.setFavorite(id,true)
    }
}
