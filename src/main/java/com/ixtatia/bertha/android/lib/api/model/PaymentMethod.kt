/*
 * Holds one stored card decoded from JSON and maps its brand text to a CreditCardBrand.
 */
package com.ixtatia.bertha.android.lib.api.model

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class PaymentMethod(
    val id: UUID,
    val brand: String,
    val holder: String,
    val last_digits: String,
    val expiration_date: String
) {
  val cardBrand: CreditCardBrand
  get() {
    // Matching is exact and case-sensitive, so "Visa" or "visa" yields unknown.
    return when (brand) {
      "AMERICANEXPRESS" -> CreditCardBrand.amex
      "VISA" -> CreditCardBrand.visa
      "MASTERCARD" -> CreditCardBrand.mastercard
      else -> CreditCardBrand.unknown
    }
  }
}
