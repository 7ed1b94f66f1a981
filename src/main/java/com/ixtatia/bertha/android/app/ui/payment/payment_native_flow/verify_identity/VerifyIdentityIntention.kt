/*
 * Lists the user intentions of the identity verification screen: start, verification page URL
 * change, and cancel.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity

sealed class VerifyIdentityIntention {
    object Init: VerifyIdentityIntention()
    data class VerificationUrlUpdated(val url:String): VerifyIdentityIntention()
    object CancelClicked: VerifyIdentityIntention()
}
