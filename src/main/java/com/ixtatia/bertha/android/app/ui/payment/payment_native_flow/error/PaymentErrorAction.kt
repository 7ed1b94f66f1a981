/*
 * Sealed set of payment-error actions, whose one case carries a flag for showing get-in-touch.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error

sealed class PaymentErrorAction{
	data class DisplayGetInTouch(val displayGetInTouch: Boolean): PaymentErrorAction()
}
