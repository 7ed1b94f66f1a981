/*
 * The two actions that show or hide the setup button.
 */
package com.ixtatia.bertha.android.app.ui.payment.setup_tutorial

sealed class PaymentSetupTutorialAction {
    object ShowSetupButton : PaymentSetupTutorialAction()
    object HideSetupButton : PaymentSetupTutorialAction()
}
