/*
 * Lists the user actions this confirmation screen reports. Each one is a singleton object without
 * data, so it matches by type alone.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity

sealed class VerifyIdentityConfirmationIntention {

    object VerifyIdentityClicked: VerifyIdentityConfirmationIntention()

    object CancelClicked: VerifyIdentityConfirmationIntention()

    object InfoClicked: VerifyIdentityConfirmationIntention()

    object WhyVerifyIdentityClicked: VerifyIdentityConfirmationIntention()

}
