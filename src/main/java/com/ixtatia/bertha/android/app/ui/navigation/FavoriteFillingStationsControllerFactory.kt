/*
 * Creates a new FavoriteFillingStationsController for each FavoriteFillingStations screen it is
 * invoked with; the screen value is never read, so every call builds the controller the same way.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.favorites.FavoriteFillingStationsController

object FavoriteFillingStationsControllerFactory : (RootScreen.FavoriteFillingStations) -> FavoriteFillingStationsController {
    override fun invoke(screen: RootScreen.FavoriteFillingStations): FavoriteFillingStationsController {
        return FavoriteFillingStationsController()
    }
}
