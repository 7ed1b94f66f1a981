/*
 * Pump availability states, with names such as waiting_for_payment matched exactly against JSON
 * strings.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

enum class PumpStatus {
    available, unavailable, waiting_for_payment, undefined
}
