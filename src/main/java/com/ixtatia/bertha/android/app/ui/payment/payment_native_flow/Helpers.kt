/*
 * Rewrites the root back stack so payment screens return to the filling station detail. The same
 * pop step can optionally be followed by pushing an error screen.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow

import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorType

fun RootNavigator.navigateToPaymentError(
    type: PaymentErrorType = PaymentErrorType.GENERAL
) {
    editBackstack {
        // The pop comes first, so the error screen sits directly above station detail.
        popTo(RootScreen.FillingStationDetail::class.java)
        push(RootScreen.PaymentError(type))
    }
}

fun RootNavigator.navigateBackToStationDetail() {
    editBackstack {
        popTo(RootScreen.FillingStationDetail::class.java)
    }
}
