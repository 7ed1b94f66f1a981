package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump

import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import io.reactivex.Observable

fun RootNavigator.navigateToSummary() {
    // Pops to the station detail first, so Back from the summary returns there.
    editBackstack {
        popTo(RootScreen.FillingStationDetail::class.java)
        push(RootScreen.PaymentSummary)
    }
}

/**
 * `condition` runs once, when the chain is built. If it is false, the receiver is returned
 * unchanged.
 */
fun Observable<PaymentSelectPumpAction>.mergeIf(
    stream: Observable<PaymentSelectPumpAction>,
    condition: () -> Boolean
): Observable<PaymentSelectPumpAction> {
    var result = this
    if (condition()) {
        result = Observable.merge(result, stream)
    }
    return result
}
