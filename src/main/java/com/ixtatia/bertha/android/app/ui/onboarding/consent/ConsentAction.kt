/*
 * Acceptance updates for tracking and crash reporting, each carrying the user's yes/no choice.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.consent

sealed class ConsentAction {

    data class UpdateTrackingAcceptance(val accepted: Boolean) : ConsentAction()
    data class UpdateCrashRepportingAcceptance(val accepted: Boolean) : ConsentAction()

}
