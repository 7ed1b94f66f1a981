package com.ixtatia.bertha.android.app.ui.onboarding.termsofuse

/**
 * Actions used to update the state of the Terms of Use screen.
 */
sealed class TermsOfUseAction {
    /** Updates whether the user has accepted the Terms of Use or not. */
    data class UpdateTermsOfUseAccepted(val accepted: Boolean) : TermsOfUseAction()

    /** Updates whether the LDSS loading state is active or not. */
    data class UpdateLdssLoadingState(val loading: Boolean) : TermsOfUseAction()
}
