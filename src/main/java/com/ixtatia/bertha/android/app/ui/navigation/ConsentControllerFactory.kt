/*
 * Builds a fresh ConsentController for each OnboardingConsent screen; the screen argument fills
 * the function type's parameter but is never read.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.onboarding.consent.ConsentController

internal object ConsentControllerFactory : (RootScreen.OnboardingConsent) -> ConsentController {
    override fun invoke(screen: RootScreen.OnboardingConsent): ConsentController {
        return ConsentController()
    }
}
