/*
 * Maps an Explore screen to a new ExploreController on each call and does not read the screen's
 * contents.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.explore.ExploreController

object ExploreControllerFactory : (RootScreen.Explore) -> ExploreController {
    override fun invoke(screen: RootScreen.Explore): ExploreController {
        return ExploreController()
    }
}
