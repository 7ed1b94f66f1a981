/*
 * Describes one pump by id and display name, with its availability as a PumpState.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow

data class Pump(
	val id: String,
	val name: String,
	val state: PumpState
)
