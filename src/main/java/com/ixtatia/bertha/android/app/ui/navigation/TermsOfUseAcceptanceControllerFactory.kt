/*
 * Builds a TermsOfUseAcceptanceController for a LegalAcceptance screen, forwarding the screen's
 * reAcceptanceState into the new controller created on each invocation.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.legal.TermsOfUseAcceptanceController

internal object TermsOfUseAcceptanceControllerFactory : (RootScreen.LegalAcceptance) -> TermsOfUseAcceptanceController {
    override fun invoke(screen: RootScreen.LegalAcceptance): TermsOfUseAcceptanceController {
        return TermsOfUseAcceptanceController(screen.reAcceptanceState)
    }
}
