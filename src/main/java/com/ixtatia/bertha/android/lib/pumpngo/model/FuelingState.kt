package com.ixtatia.bertha.android.lib.pumpngo.model

/**
 * Represents the fueling process states
 */
enum class FuelingState {
  /**
   * When fueling is started and PumpNgo is engaged for fillup
   */
  FuelingInProgress,
  /**
   * When fueling is finished and now user may pick up the pump
   */
  FuelingFinished,
  /**
   * When an error occurs during the fueling
   */
  FuelingError,
  /**
   * When user doesn't finish the fueling and timeout happen
   */
  FuelingTimeOut,
}
