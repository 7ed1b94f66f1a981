package com.ixtatia.bertha.android.app.ui.onboarding.termsofuse

/**
 * State of the Terms of Use screen.
 *
 * @param termsOfUseAccepted whether the user click onto the checkbox to accept the Terms of Use
 * @param ldssLoading whether we are waiting for the LDSS
 */
data class TermsOfUseState(
        val termsOfUseAccepted: Boolean = false, val ldssLoading: Boolean = false) {
    companion object {
        fun initial() = TermsOfUseState()
    }

    /** Continue button enabled state calculated from the given other values. */
    val continueButtonEnabled
        get() = termsOfUseAccepted

    /** Whether views displaying content are visible or not. */
    val contentVisible
        get() = !ldssLoading

    /** Whether views displaying progress are visible or not. */
    val progressViewVisible
        get() = ldssLoading
}
