/*
 * Closed set of payment-flow commands: objects carry no data, LoadPage pairs a payAtPumpToken with
 * a poiId, and SendAuthResult carries one success flag.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_flow

sealed class PaymentFlowCommand {

    data class LoadPage(val payAtPumpToken: String, val poiId: String) : PaymentFlowCommand()

    object Dismiss : PaymentFlowCommand()

    object DisplayFingerprintHint : PaymentFlowCommand()

    object RequestFingerprintAuth : PaymentFlowCommand()

    object RequestPasswordAuth : PaymentFlowCommand()

    data class SendAuthResult(val success: Boolean) : PaymentFlowCommand()
}
