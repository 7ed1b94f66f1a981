/*
 * Every field defaults to empty text, so an instance can be created blank.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow

data class PaymentDetails(
    val fuelType: String = "",
    val fuelPrice: String = "",
    val amount: String = "",
    val total: String = ""
)
