/*
 * The single command, which asks for payment setup to start when still needed.
 */
package com.ixtatia.bertha.android.app.ui.payment.setup_tutorial

sealed class PaymentSetupTutorialCommand {
    object StartSetupIfNecessary : PaymentSetupTutorialCommand()
}
