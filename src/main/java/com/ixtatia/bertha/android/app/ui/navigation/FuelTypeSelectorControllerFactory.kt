/*
 * Supplies a new FuelTypeSelectorController for an OnboardingFuelTypeSelector screen on every
 * invocation, without reading any value from the screen object.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector.FuelTypeSelectorController

internal object FuelTypeSelectorControllerFactory : (RootScreen.OnboardingFuelTypeSelector) -> FuelTypeSelectorController {
    override fun invoke(screen: RootScreen.OnboardingFuelTypeSelector): FuelTypeSelectorController {
        return FuelTypeSelectorController()
    }
}
