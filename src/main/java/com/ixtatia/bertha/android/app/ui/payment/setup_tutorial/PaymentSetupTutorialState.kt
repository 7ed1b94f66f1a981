/*
 * Screen state holding only the setup button's visibility, which is shown by default.
 */
package com.ixtatia.bertha.android.app.ui.payment.setup_tutorial

data class PaymentSetupTutorialState(val showSetupButton: Boolean = true)
