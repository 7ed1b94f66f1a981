/*
 * Clears a station's favorite flag, then checks whether any favorite stations remain. If none do,
 * it passes a copy of the current filter config with onlyFavorited set to false to
 * setFilterConfig. The remaining-favorites check is only subscribed after the flag write
 * completes.
 */
package com.ixtatia.bertha.android.app.usecase.favorites

import com.ixtatia.bertha.android.app.data.favorites.FavoritesService
import com.ixtatia.bertha.android.app.data.filtering.FilterConfigService
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Completable
import java.util.UUID
import javax.inject.Inject

class UnfavoriteStationUseCase @Inject constructor(
    private val favoritesService: FavoritesService,
    val filterConfigService: FilterConfigService
) {

    fun execute(id: UUID): Completable {
        return favoritesService.setFavorite(id,false)
            .andThen(favoritesService.hasFavoriteStations().firstOrError()).flatMapMaybe {
                    hasFavorites ->
               filterConfigService.filterConfigs.firstOrError().filterSome().doOnSuccess {
                   filterConfig ->
                   //turn off the favorites filter once no favorites remain
                   if(!hasFavorites) {
                       filterConfigService.setFilterConfig(filterConfig.copy(onlyFavorited = false))
                   }
               }
            }.ignoreElement()
    }
}
