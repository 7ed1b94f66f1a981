/*
 * Maps the Onboarding screen to a new TermsOfUseController on each call; the screen and controller
 * names differ, and no screen data is passed.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.onboarding.termsofuse.TermsOfUseController

internal object TermsOfUseControllerFactory : (RootScreen.Onboarding) -> TermsOfUseController {
    override fun invoke(screen: RootScreen.Onboarding): TermsOfUseController {
        return TermsOfUseController()
    }
}
