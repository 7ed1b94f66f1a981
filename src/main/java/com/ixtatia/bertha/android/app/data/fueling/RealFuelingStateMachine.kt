/*
 * Holds the current fueling flow state and advances it on each FuelingEvent, returning and storing
 * the new state; state() reads it back. Most events require a specific predecessor state and
 * otherwise throw IllegalStateException through check. The enforced order is pump start after
 * FuelingStarted, payment start after PumpingCompleted, and 3DS1 steps during payment, while
 * Started and Finished apply from any state.
 */
package com.ixtatia.bertha.android.app.data.fueling

class RealFuelingStateMachine(initial: FuelingFlowState = FuelingFlowState.NotStarted) : FuelingStateMachine {
    private var state = initial

    /**
     * Started ignores the current state, so it can restart the flow at any point.
     */
    override fun transition(event: FuelingEvent) = when (event) {
        is FuelingEvent.Started -> FuelingFlowState.FuelingStarted(event.stationDetails, event.deviceInformation)
        is FuelingEvent.PumpStarted -> {
            val oldState = state
            check(oldState is FuelingFlowState.FuelingStarted) { oldState.errorMessage("FuelingInProgress") }
            val fuelingData = event.fuelingData
            // A pump that already reports pumping completed skips PumpingInProgress and goes
            // straight to PumpingCompleted.
            if (fuelingData.isPumpingCompleted) {
                FuelingFlowState.PumpingCompleted(
                        oldState.stationDetails,
                        event.pumpId,
                        fuelingData,
                        oldState.deviceInformation
                )
            } else {
                FuelingFlowState.PumpingInProgress(
                        oldState.stationDetails,
                        event.pumpId,
                        event.fuelingData,
                        oldState.deviceInformation
                )
            }
        }
        is FuelingEvent.FuelingStatusUpdated -> {
            val oldState = state
            // Any PumpingStarted state passes, but only PumpingInProgress and PaymentStarted
            // advance; other such states come back unchanged and the event's fuelingData is
            // dropped.
            check(oldState is PumpingStarted) { oldState.errorMessage("PumpingStarted") }
            val fuelingData = event.fuelingData
            when (oldState) {
                is FuelingFlowState.PumpingInProgress -> {
                    if (fuelingData.isPumpingCompleted) {
                        FuelingFlowState.PumpingCompleted(
                                oldState.stationDetails,
                                oldState.selectedPumpId,
                                fuelingData,
                                oldState.deviceInformation
                        )
                    } else {
                        // Still pumping, so only fuelingData changes.
                        oldState.copy(fuelingData = fuelingData)
                    }
                }
                is FuelingFlowState.PaymentStarted -> {
                    if (fuelingData.isPaymentFinished) {
                        // FuelingCompleted is built without deviceInformation, so that value is
                        // not carried past payment.
                        FuelingFlowState.FuelingCompleted(
                                oldState.stationDetails,
                                oldState.selectedPumpId,
                                fuelingData
                        )
                    } else {
                        oldState.copy(fuelingData = fuelingData)
                    }
                }
                else -> oldState
            }
        }
        is FuelingEvent.PaymentStarted -> {
            val oldState = state
            check(oldState is FuelingFlowState.PumpingCompleted) { oldState.errorMessage("PumpingCompleted") }
            FuelingFlowState.PaymentStarted(
                    oldState.stationDetails,
                    oldState.selectedPumpId,
                    event.fuelingData,
                    oldState.deviceInformation
            )
        }
        is FuelingEvent.Payment3ds1Started -> {
            val oldState = state
            // A repeated 3DS1 start is accepted and replaces the stored start time with event.now.
            check(oldState is FuelingFlowState.PaymentStarted || oldState is FuelingFlowState.Payment3ds1Started) {
                oldState.errorMessage(
                        "PaymentStarted or Payment3ds1"
                )
            }
            // The cast relies on both states accepted by the check implementing PaymentInProgress;
            // otherwise it would throw ClassCastException.
            oldState as PaymentInProgress
            FuelingFlowState.Payment3ds1Started(
                    oldState.stationDetails,
                    oldState.selectedPumpId,
                    event.now,
                    oldState.fuelingData
            )
        }
        // Only Payment3ds1Started can complete 3DS1, and its start time is not carried into
        // Payment3ds1Finished.
        FuelingEvent.Payment3ds1Completed -> {
            val oldState = state
            check(oldState is FuelingFlowState.Payment3ds1Started) { oldState.errorMessage("Payment3ds1Started") }
            FuelingFlowState.Payment3ds1Finished(
                    oldState.stationDetails,
                    oldState.selectedPumpId,
                    oldState.fuelingData
            )
        }
        // Finished resets to NotStarted from any state without a check.
        FuelingEvent.Finished -> FuelingFlowState.NotStarted
    }.also {
        // also runs only after a branch returns, so a failed check leaves the previous state
        // stored.
        state = it
    }

    override fun state() = state

    private fun FuelingFlowState.errorMessage(expectedStage: String) =
            "The current state should be $expectedStage but was $this"
}
