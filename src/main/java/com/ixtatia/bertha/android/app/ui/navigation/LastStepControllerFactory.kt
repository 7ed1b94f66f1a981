/*
 * Creates a new LastStepController for each OnboardingLastStep screen; no data from the screen is
 * passed to the controller.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.onboarding.laststep.LastStepController

object LastStepControllerFactory : (RootScreen.OnboardingLastStep) -> LastStepController {
    override fun invoke(screen: RootScreen.OnboardingLastStep): LastStepController {
        return LastStepController()
    }
}
