/*
 * Builds a Moshi with the pump, fueling and payment state adapters, string-based BigDecimal
 * handling and the FuelingStatus conversion registered, so responses parse straight into domain
 * types.
 */
package com.ixtatia.bertha.android.lib.pumpngo.api.adapters

import com.ixtatia.bertha.android.lib.pumpngo.api.FuelingStateAdapter
import com.ixtatia.bertha.android.lib.pumpngo.api.PaymentStateAdapter
import com.ixtatia.bertha.android.lib.pumpngo.api.PumpStatusAdapter
import com.squareup.moshi.Moshi

/**
 * Creates a [Moshi] instance with all custom JSON adapters.
 */
fun createPumpnGoMoshi(): Moshi {
  return Moshi.Builder()
      .add(PumpStatusAdapter())
      .add(FuelingStateAdapter())
      .add(PaymentStateAdapter())
      .add(BigDecimalAdapter)
      .add(FuelingStatusJsonAdapter)
      .build()
}
