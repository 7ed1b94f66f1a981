/*
 * Fueling status with prices held as Money, and a flag derived from whether a 3-D Secure redirect
 * URL is present.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

import com.ixtatia.bertha.android.app.domain.Money
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FuelingStatus(
    val state: PumpngoFuelingState,
    val pumpId: String,
    val paymentStatus: PaymentState,
    val quantity: Double?,
    val pumpStatus: PumpStatus?,
    val unitPrice: Money?,
    val fuelType: String?,
    val totalPrice: Money?,
    val redirectUrl3DS: String?
) {
    /**
     * True only when redirectUrl3DS is non-null and holds a non-whitespace character, so a null,
     * "" or " " URL all yield false.
     */
    val payment3ds1Required = !redirectUrl3DS.isNullOrBlank()
}
