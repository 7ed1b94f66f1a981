/*
 * Creates a new TermsOfUseWhatsChangedController for each TermsOfUseWhatsChanged screen it
 * receives, without passing any of the screen's values to the constructor.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.legal.TermsOfUseWhatsChangedController

internal object TermsOfUseWhatsChangedControllerFactory : (RootScreen.TermsOfUseWhatsChanged) -> TermsOfUseWhatsChangedController {
    override fun invoke(screen: RootScreen.TermsOfUseWhatsChanged): TermsOfUseWhatsChangedController {
        return TermsOfUseWhatsChangedController()
    }
}
