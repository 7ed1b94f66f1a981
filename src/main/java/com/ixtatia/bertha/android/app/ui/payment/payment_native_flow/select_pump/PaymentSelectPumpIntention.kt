/*
 * Every input the view model handles. Init carries the poi id and comes first; clicks and pump
 * picks come from the controller's views; the three DeviceInformation variants come from the web
 * page bridge or from WebView load errors.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.Pump

sealed class PaymentSelectPumpIntention {
    data class Init(val poiId: String) : PaymentSelectPumpIntention()
    data class PumpSelected(val selectedPump: Pump) : PaymentSelectPumpIntention()
    object ButtonContinueClicked : PaymentSelectPumpIntention()
    object InfoClicked : PaymentSelectPumpIntention()
    object FaqClicked : PaymentSelectPumpIntention()
    object CancelClicked : PaymentSelectPumpIntention()
    data class DeviceInformation(val deviceInformation: String) : PaymentSelectPumpIntention()
    object DeviceInformationError : PaymentSelectPumpIntention()
    object DeviceInformationInternetError : PaymentSelectPumpIntention()
}
