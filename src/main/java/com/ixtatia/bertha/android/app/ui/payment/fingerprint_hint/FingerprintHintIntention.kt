package com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint

/**
 * RxMvi: Model-View-Intent
 * An Intention is an event coming from the view (User Interaction)
 *
 * Only the View can create an Intention
 */
sealed class FingerprintHintIntention {
    object EnableClicked : FingerprintHintIntention()
    object DismissClicked : FingerprintHintIntention()
    object HelpClicked : FingerprintHintIntention()
    object InfoClicked: FingerprintHintIntention()
    /**
     * Emitted from the prompt's result rather than a click, but joins the same stream as clicks.
     */
    data class FingerprintAuthResult(val success: Boolean) : FingerprintHintIntention()
}
