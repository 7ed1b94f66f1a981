/*
 * Two commands: load a page from a token string, or dismiss.
 */
package com.ixtatia.bertha.android.app.ui.payment.add_method

sealed class AddPaymentMethodCommand {

    data class LoadPage(val token: String) : AddPaymentMethodCommand()

    object Dismiss : AddPaymentMethodCommand()
}
