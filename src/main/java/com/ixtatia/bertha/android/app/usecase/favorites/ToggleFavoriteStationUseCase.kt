/*
 * Flips a station's favorite state by reading its current value once and handing off to the
 * unfavorite or favorite use case.
 */
package com.ixtatia.bertha.android.app.usecase.favorites

import com.ixtatia.bertha.android.app.data.favorites.FavoritesService
import io.reactivex.Completable
import java.util.UUID
import javax.inject.Inject

class ToggleFavoriteStationUseCase @Inject constructor(
    private val favoritesService: FavoritesService,
    private val favoriteStationUseCase: FavoriteStationUseCase,
    private val unfavoriteStationUseCase: UnfavoriteStationUseCase
)  {

    fun execute(id: UUID): Completable {
       // firstOrError takes only the first value, and errors if the stream ends without one.
       return favoritesService.isFavorite(id).firstOrError().flatMapCompletable { isFav ->
            if(isFav) unfavoriteStationUseCase.execute(id) else favoriteStationUseCase.execute(id)
        }
    }
}
