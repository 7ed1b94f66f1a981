/*
 * User and lifecycle events fed to the summary view model. Pay and cancel clicks are consumed by
 * command streams. Both AuthResult subclasses share the success flag, so one branch can handle
 * them.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary

sealed class FuelingSummaryIntention {
    object FaqClicked : FuelingSummaryIntention()
    object InfoClicked : FuelingSummaryIntention()
    object Init : FuelingSummaryIntention()
    object ButtonPayClicked : FuelingSummaryIntention()
    object CancelClicked : FuelingSummaryIntention()
    sealed class AuthResult(val success: Boolean) : FuelingSummaryIntention() {
        class FingerprintAuthResult(success: Boolean) : AuthResult(success)
        class PasswordAuthResult(success: Boolean) : AuthResult(success)
    }
}
