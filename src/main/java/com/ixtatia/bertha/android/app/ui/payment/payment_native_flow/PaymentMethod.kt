/*
 * Holds a card's brand and last digits, defaulting to an unknown brand with empty digits.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow

import com.ixtatia.bertha.android.lib.api.model.CreditCardBrand

data class PaymentMethod (
	val brand: CreditCardBrand = CreditCardBrand.unknown,
	val last_digits: String = ""
)
