/*
 * Creates a new FuelingSummaryController for a PaymentSummary screen; the screen and controller
 * names differ, and no screen data is passed.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary.FuelingSummaryController

internal object FuelingSummaryControllerFactory : (RootScreen.PaymentSummary) -> FuelingSummaryController {
    override fun invoke(screen: RootScreen.PaymentSummary): FuelingSummaryController {
        return FuelingSummaryController()
    }
}
