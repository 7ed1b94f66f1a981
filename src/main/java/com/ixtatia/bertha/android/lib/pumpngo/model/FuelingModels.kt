/*
 * Collapses each PumpngoFuelingState into one of four app-level FuelingState values.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingState.FuelingError
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingState.FuelingFinished
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingState.FuelingInProgress
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingState.FuelingTimeOut

/**
 * The when has no else branch, so adding a new PumpngoFuelingState value stops compilation until
 * it is mapped here.
 */
fun PumpngoFuelingState.fuelingState() : FuelingState {
  return when (this) {
    PumpngoFuelingState.created -> {
      FuelingInProgress
    }
    PumpngoFuelingState.uncertain -> FuelingFinished
    PumpngoFuelingState.captured -> FuelingFinished
    PumpngoFuelingState.committed -> FuelingFinished
    PumpngoFuelingState.canceled -> FuelingError
    PumpngoFuelingState.timeout -> FuelingTimeOut
    PumpngoFuelingState.problem -> FuelingError
  }
}
