/*
 * A closed set of inputs for the pump-selection screen. The data classes carry station and pumps,
 * a chosen or restored pump, or a new POI id. The payload-free objects signal state changes such
 * as retaining, resetting flags, fueling in progress or loading.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.Pump
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.Station

sealed class PaymentSelectPumpAction {
    data class ShowStationData(val station: Station, val pumps: List<Pump>) : PaymentSelectPumpAction()
    data class PumpSelected(val selectedPump: Pump) : PaymentSelectPumpAction()
    data class RestorePumpSelected(val selectedPump: Pump): PaymentSelectPumpAction()

    data class UpdatePoiId(val poiId: String) : PaymentSelectPumpAction()

    object Retain : PaymentSelectPumpAction()
    object ResetFlags : PaymentSelectPumpAction()
    object ShowFuelingInProgress : PaymentSelectPumpAction()
    object ShowLoadingScreen : PaymentSelectPumpAction()
}
