/*
 * Builds a PaymentCancelDialog, not a controller, for a PaymentCancel screen, passing the screen's
 * body value into the dialog's constructor.
 */
package com.ixtatia.bertha.android.app.ui.navigation

import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentCancelDialog

internal object PaymentCancelDialogFactory : (RootScreen.PaymentCancel) -> PaymentCancelDialog {
    override fun invoke(screen: RootScreen.PaymentCancel): PaymentCancelDialog {
        return PaymentCancelDialog(screen.body)
    }
}
