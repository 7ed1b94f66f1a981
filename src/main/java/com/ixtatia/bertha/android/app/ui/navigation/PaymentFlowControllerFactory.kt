/*
 * Maps a PaymentFlow screen to a fresh PaymentFlowController, passing the screen's poiId as the
 * only constructor argument on each call.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment.payment_flow.PaymentFlowController

internal object PaymentFlowControllerFactory : (RootScreen.PaymentFlow) -> PaymentFlowController {
    override fun invoke(screen: RootScreen.PaymentFlow): PaymentFlowController {
        return PaymentFlowController(screen.poiId)
    }
}
