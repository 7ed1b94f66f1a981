/*
 * Produces a PaymentErrorController for a PaymentError screen, handing over the screen's type, so
 * a new controller is created on each invocation.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorController

internal object PaymentErrorControllerFactory : (RootScreen.PaymentError) -> PaymentErrorController {
    override fun invoke(screen: RootScreen.PaymentError): PaymentErrorController {
        return PaymentErrorController(screen.type)
    }
}
