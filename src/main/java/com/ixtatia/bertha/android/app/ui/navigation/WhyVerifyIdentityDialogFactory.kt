/*
 * Builds a new WhyVerifyIdentityDialog for a WhyVerifyIdentity screen, following the same pattern
 * as the controller factories; the screen's contents are not read.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.WhyVerifyIdentityDialog

object WhyVerifyIdentityDialogFactory : (RootScreen.WhyVerifyIdentity) -> WhyVerifyIdentityDialog {
    override fun invoke(screen: RootScreen.WhyVerifyIdentity): WhyVerifyIdentityDialog {
        return WhyVerifyIdentityDialog()
    }
}
