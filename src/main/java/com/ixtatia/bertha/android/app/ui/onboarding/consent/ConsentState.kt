/*
 * Consent switch values start with both off, and that keeps the Accept button disabled until one
 * is turned on.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.consent

data class ConsentState(
        val trackingAccepted: Boolean = false,
        val crashReportingAccepted: Boolean = false
) {
    val acceptButtonEnabled get() = trackingAccepted || crashReportingAccepted

    companion object {
        fun initial() = ConsentState()
    }
}
