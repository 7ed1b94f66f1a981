/*
 * Exposes the current FuelingFlowState and applies an event, returning the resulting state.
 */
package com.ixtatia.bertha.android.app.data.fueling

interface FuelingStateMachine {

    fun state(): FuelingFlowState

    fun transition(event: FuelingEvent): FuelingFlowState
}
