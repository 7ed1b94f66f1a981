package com.ixtatia.bertha.android.lib.pumpngo.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRequest(
  val returnUrl: String,
  val deviceInformation: String
) {
  companion object {
    fun returnUrl(transactionId: String): String = "bertha://transactions/$transactionId/payment"
  }
}
