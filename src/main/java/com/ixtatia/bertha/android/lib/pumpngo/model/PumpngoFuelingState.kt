/*
 * Lists the fueling states in declared order, with lowercase constant names.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

enum class PumpngoFuelingState {
    created,
    uncertain,
    captured,
    committed,
    canceled,
    timeout,
    problem
}
