/*
 * Sealed set of two singleton commands with no data: show the cancel dialog, or show the
 * why-verify dialog.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity

sealed class VerifyIdentityConfirmationCommand {
   object ShowCancelDialog:VerifyIdentityConfirmationCommand()
    object ShowWhyToVerifyDialog:VerifyIdentityConfirmationCommand()
}
