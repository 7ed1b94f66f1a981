/*
 * One-shot effects the view model sends the controller: open a cancel dialog, or load the
 * device-information page.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump

sealed class PaymentSelectPumpCommand {
    data class ShowCancelDialog(val pumpName: String) : PaymentSelectPumpCommand()
    data class RetrieveDeviceInformation(val url: String) : PaymentSelectPumpCommand()
}
