/*
 * Builds a LegalContentViewerController for a LegalContentViewer screen, forwarding the screen's
 * type value, so each invocation yields a new controller built with it.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.legal.LegalContentViewerController

internal object LegalContentViewerControllerFactory : (RootScreen.LegalContentViewer) -> LegalContentViewerController {
    override fun invoke(screen: RootScreen.LegalContentViewer): LegalContentViewerController {
        return LegalContentViewerController(screen.type)
    }
}
