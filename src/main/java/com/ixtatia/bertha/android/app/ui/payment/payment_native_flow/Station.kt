/*
 * Holds a station's name and address as plain strings.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow

data class Station (
	val name: String,
	val address: String
)
