package com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint

/**
 * Action decides how the state is to be suitable changed for the given intention
 */
sealed class FingerprintHintAction {
    /**
     * Carries the boolean reported by the fingerprint prompt into the state change.
     */
    data class FingerprintAuthResult(val success: Boolean) : FingerprintHintAction()
}
