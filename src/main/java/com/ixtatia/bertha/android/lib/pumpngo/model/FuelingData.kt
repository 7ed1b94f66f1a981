/*
 * Wraps a fueling record whose JSON "attributes" object becomes fuelingStatus, and computes three
 * flags from it once, at construction.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FuelingData(
    val id: String,
    val type: String,
    @Json(name = "attributes")
    val fuelingStatus: FuelingStatus
) {

  val isPaymentFinished = (fuelingStatus.state == PumpngoFuelingState.committed
      && fuelingStatus.paymentStatus == PaymentState.captured)

  /**
   * True for every state except created, so canceled, timeout and problem also count as completed.
   */
  val isPumpingCompleted = fuelingStatus.state.fuelingState() != FuelingState.FuelingInProgress

  val isPumpingTimeout = fuelingStatus.state.fuelingState() == FuelingState.FuelingTimeOut
}
