/*
 * The only user input from the tutorial screen is tapping the setup button.
 */
package com.ixtatia.bertha.android.app.ui.payment.setup_tutorial

sealed class PaymentSetupTutorialIntention {
    object SetupClicked : PaymentSetupTutorialIntention()
}
