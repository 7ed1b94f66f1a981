/*
 * Saves a filter configuration and records an analytics event for it. When the config asks for
 * favourites only, it first reads whether any favourite stations exist and clears that flag if
 * none do. A null config is still handed to the service.
 */
package com.ixtatia.bertha.android.app.usecase.filtering

import com.ixtatia.bertha.android.app.data.favorites.FavoritesService
import com.ixtatia.bertha.android.app.data.filtering.FilterConfig
import com.ixtatia.bertha.android.app.data.filtering.FilterConfigService
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track

import io.reactivex.Completable

import javax.inject.Inject

class UpdateFilterConfigUseCase @Inject constructor(private val favoritesService: FavoritesService,
                                                    private val filterConfigService: FilterConfigService) {

  fun execute(filterConfig: FilterConfig?): Completable {
    return if (filterConfig != null && filterConfig.onlyFavorited) {
      // Only the first emitted value is used; if the stream completes without one, the Completable
      // fails and nothing is saved.
      favoritesService.hasFavoriteStations()
          .firstOrError()
          .flatMapCompletable { hasFavorites ->
            when (hasFavorites) {
              true -> updateFilterConfig(filterConfig)
              else -> updateFilterConfig(filterConfig.copy(onlyFavorited = false))
            }
          }
    } else {
      updateFilterConfig(filterConfig)
    }
  }

  private fun updateFilterConfig(config: FilterConfig?): Completable {
    // A null config is saved but not tracked.
    config?.apply {
      trackFilterUpdated(config)
    }
    filterConfigService.setFilterConfig(config)
    // The write happens when this method runs, not on subscribe, so on the direct path of execute
    // it happens before the caller subscribes.
    return Completable.complete()
  }

  private fun trackFilterUpdated(filterConfig: FilterConfig) {
    track.event(Event.Explore.FilterUpdated(onlyOpen = filterConfig.onlyOpen,
        fuelCard = filterConfig.fuelCard != null,
        onlyFavorited = filterConfig.onlyFavorited,
        numBrandsSelected = filterConfig.brands.size))
  }
}
