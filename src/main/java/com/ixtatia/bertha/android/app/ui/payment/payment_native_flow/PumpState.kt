/*
 * Two availability states a Pump can report: AVAILABLE or UNAVAILABLE.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow

enum class PumpState{
	AVAILABLE,
	UNAVAILABLE
}
