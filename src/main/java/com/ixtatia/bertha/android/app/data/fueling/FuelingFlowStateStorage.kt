/*
 * A thin wrapper that writes and reads the current FuelingFlowState through one injected
 * preference, with no checks of its own.
 */
package com.ixtatia.bertha.android.app.data.fueling

import com.f2prateek.rx.preferences2.Preference
import javax.inject.Inject

class FuelingFlowStateStorage @Inject constructor (
    @CachedFuelingFlowState private val state: Preference<FuelingFlowState>
) {
    fun setState(state: FuelingFlowState) {
        this.state.set(state)
    }

    fun getCurrentState(): FuelingFlowState = state.get()
}
