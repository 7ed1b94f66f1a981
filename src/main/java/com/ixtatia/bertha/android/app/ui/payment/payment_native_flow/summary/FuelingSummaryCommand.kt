/*
 * One-off commands sent outside state: cancel and identity-confirmation dialogs carrying pump name
 * and total, auth prompts, and an immediate success result when no authentication is required.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary

sealed class FuelingSummaryCommand {
    data class ShowCancelDialog(val pumpName: String, val total: String) : FuelingSummaryCommand()
    object RequestFingerprintAuth : FuelingSummaryCommand()
    object RequestPasswordAuth : FuelingSummaryCommand()
    data class SendAuthResult(val success: Boolean) : FuelingSummaryCommand()
    data class DisplayVerifyIdentityConfirmation(val pumpName: String, val total: String) : FuelingSummaryCommand()
}
