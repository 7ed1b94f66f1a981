/*
 * Turns a FillingStationDetail screen into its controller by forwarding the screen's id as the
 * controller's only constructor argument, so each id gets its own controller.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController

object FillingStationDetailControllerFactory : (RootScreen.FillingStationDetail) -> FillingStationDetailController {
    override fun invoke(screen: RootScreen.FillingStationDetail): FillingStationDetailController {
        return FillingStationDetailController(screen.id)
    }
}
