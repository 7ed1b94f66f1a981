package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary

import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen

fun RootNavigator.navigateToPaymentSuccess() {
    // Pop first so PaymentSuccess lands directly above FillingStationDetail.
    editBackstack {
        popTo(RootScreen.FillingStationDetail::class.java)
        push(RootScreen.PaymentSuccess)
    }
}
