/*
 * Defines a closed set of actions for the payment settings screen, so a handler's `when` over them
 * can cover every case.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_settings

sealed class PaymentSettingsIntention {

    object Init : PaymentSettingsIntention()
    object ShowCardDetails : PaymentSettingsIntention()
    object ToggleUseFingerprint : PaymentSettingsIntention()
    /**
     * Unlike ToggleUseFingerprint, this action carries the requested direction in turnOff.
     */
    data class ToggleRememberPassword(val turnOff: Boolean) : PaymentSettingsIntention()
    data class FingerprintAuthResult(val success: Boolean) : PaymentSettingsIntention()
    data class PasswordAuthResult(val success: Boolean) : PaymentSettingsIntention()
    object OpenFaqLinq : PaymentSettingsIntention()
}
