package com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint

/**
 * A Command is an action that cannot be represented by manipulating a State, for example starting
 * a new Activity
 *
 * Only the View can handle the command!
 */
sealed class FingerprintHintCommand {
    /**
     * The view answers by showing the biometric prompt; Dismiss pops this controller.
     */
    object RequestFingerprintAuth: FingerprintHintCommand()
    object Dismiss: FingerprintHintCommand()
}
