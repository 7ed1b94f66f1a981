/*
 * Two payload-free singleton commands, one per authentication kind.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_settings

sealed class PaymentSettingsCommand {
    object RequestFingerprintAuth : PaymentSettingsCommand()
    object RequestPasswordAuth : PaymentSettingsCommand()
}
