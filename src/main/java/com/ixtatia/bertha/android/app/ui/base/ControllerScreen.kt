package com.ixtatia.bertha.android.app.ui.base

import com.ixtatia.bertha.android.app.ui.navigation.RootScreen

/**
 * Implemented by controllers to report which RootScreen they represent.
 */
interface ControllerScreen {
    fun screen(): RootScreen
}
