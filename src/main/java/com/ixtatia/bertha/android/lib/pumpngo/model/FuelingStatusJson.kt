/*
 * Wire form of a fueling status: prices arrive as bare BigDecimal amounts beside a separate
 * currency string, where FuelingStatus holds Money.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class FuelingStatusJson(
    val state: PumpngoFuelingState,
    val pumpId: String,
    val paymentStatus: PaymentState,
    val quantity: Double?,
    val currency: String?,
    val pumpStatus: PumpStatus?,
    val unitPrice: BigDecimal?,
    val fuelType: String?,
    val totalPrice: BigDecimal?,
    val redirectUrl3DS: String?
)
