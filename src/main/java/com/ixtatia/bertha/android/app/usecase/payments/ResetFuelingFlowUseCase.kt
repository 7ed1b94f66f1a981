package com.ixtatia.bertha.android.app.usecase.payments

import com.ixtatia.bertha.android.app.data.fueling.FuelingEvent
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPersistenceService
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowState
import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowStateStorage
import com.ixtatia.bertha.android.app.data.fueling.FuelingService
import com.ixtatia.bertha.android.app.data.fueling.FuelingStateMachine

import javax.inject.Inject

/**
 * Use case to reset the fueling flow:
 * - reset the fueling service
 * - clear the persisted flow state
 * - set the fueling flow state storage to NotStarted state
 * - move the state machine to its finished state
 * @see [FuelingService.reset], [FuelingFlowPersistenceService.clear], [FuelingFlowStateStorage]
 */

class ResetFuelingFlowUseCase @Inject constructor(
    private val fuelingService: FuelingService,
    private val fuelingFlowPersistenceService: FuelingFlowPersistenceService,
    private val fuelingFlowStateStorage: FuelingFlowStateStorage,
    private val stateMachine: FuelingStateMachine

) {
    /**
     * The steps run in this order, and nothing catches a failure: if one step throws, the later
     * steps are skipped. The stored state becomes NotStarted before Finished reaches the state
     * machine.
     */
    fun execute() {
        fuelingService.reset()
        fuelingFlowPersistenceService.clear()
        fuelingFlowStateStorage.setState(FuelingFlowState.NotStarted)
        stateMachine.transition(FuelingEvent.Finished)
    }
}
