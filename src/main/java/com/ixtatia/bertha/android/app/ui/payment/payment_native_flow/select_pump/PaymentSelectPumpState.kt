/*
 * Immutable screen state, rebuilt by the reducer through copy-based helpers that keep all fields
 * they don't name. loadingData starts true, so the first render shows the progress bar.
 * dataSetChanged tells render to refresh station text and show content. fuelingInProgress switches
 * the button to loading and opens the progress dialog.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.Pump
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.Station

data class PaymentSelectPumpState(
    val poiId: String? = null,
    val station: Station? = null,
    val pumps: List<Pump> = emptyList(),
    val selectedPump: Pump? = null,
    val fuelingInProgress: Boolean = false,
    val loadingData: Boolean = true,
    val dataSetChanged: Boolean = false
) {

    fun withNewData(station: Station, pumps: List<Pump>) = copy(
        station = station,
        pumps = pumps,
        loadingData = false,
        dataSetChanged = true
    )

    /**
     * Setting dataSetChanged makes render show content again and reset the button, before the
     * final block enables it for the selected pump.
     */
    fun withPumpSelected(pump: Pump) = copy(
        selectedPump = pump,
        dataSetChanged = true
    )

    fun withInitialLoading() = copy(
        fuelingInProgress = false,
        loadingData = true,
        dataSetChanged = false
    )

    fun withFuelingInProgress() = copy(fuelingInProgress = true)

    /**
     * Clears all three flags but keeps station, pumps and selection.
     */
    fun withResetFlags() = copy(
        fuelingInProgress = false,
        loadingData = false,
        dataSetChanged = false
    )
}
