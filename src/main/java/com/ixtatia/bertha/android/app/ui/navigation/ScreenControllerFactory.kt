/*
 * Adapts an untyped screen-to-object factory into one that returns Conductor Controllers by
 * casting; a result that is not a Controller throws ClassCastException.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.bluelinelabs.conductor.Controller

class ScreenControllerFactory(
    private val controllerFactory: (RootScreen) -> Any
) : (RootScreen) -> Controller {
    override fun invoke(rootScreen: RootScreen): Controller {
        return controllerFactory(rootScreen) as Controller
    }
}
