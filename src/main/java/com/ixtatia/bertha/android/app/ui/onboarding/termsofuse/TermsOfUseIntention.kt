package com.ixtatia.bertha.android.app.ui.onboarding.termsofuse

/**
 * Intentions emitted by the Terms of Use screen.
 */
sealed class TermsOfUseIntention {
    /** User changes the acceptance of the Terms of Use. */
    data class AcceptTermsOfUse(val accepted: Boolean) : TermsOfUseIntention()

    /** User clicks to view the EULA. */
    object ViewEula : TermsOfUseIntention()

    /** User clicks to view the Data Protection screen. */
    object ViewDataProtection : TermsOfUseIntention()

    /** User clicks to continue and proceed from the Terms of Use screen. */
    object Continue : TermsOfUseIntention()

    /** User clicks to view an information screen about the Terms of Use. */
    object GetInfo : TermsOfUseIntention()
}
