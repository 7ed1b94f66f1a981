/*
 * Closed set of three commands, of which only the payment flow start carries data, a poiId.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.widgets

sealed class FillingStationDetailCommand {
    data class StartNativePaymentFlow(val poiId: String) : FillingStationDetailCommand()
    object DisplayPumpTooFar : FillingStationDetailCommand()
    object RequestLocation : FillingStationDetailCommand()
}
