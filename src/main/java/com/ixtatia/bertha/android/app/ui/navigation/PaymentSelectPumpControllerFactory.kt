/*
 * Builds a new PaymentSelectPumpController from a PaymentSelectPump screen, passing the screen's
 * poiId in the same way PaymentFlowControllerFactory does for its controller.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump.PaymentSelectPumpController

internal object PaymentSelectPumpControllerFactory : (RootScreen.PaymentSelectPump) -> PaymentSelectPumpController {
    override fun invoke(screen: RootScreen.PaymentSelectPump): PaymentSelectPumpController {
        return PaymentSelectPumpController(screen.poiId)
    }
}
