/*
 * Turns a parsed FuelingStatusJson into a FuelingStatus, copying each field as is except the two
 * prices, which are scaled by the response's currency multiplier and wrapped in Money with its ISO
 * code. Converting the other way is not supported: fuelingStatusToJson throws.
 */
package com.ixtatia.bertha.android.lib.pumpngo.api.adapters

import com.ixtatia.bertha.android.app.domain.Money
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingStatus
import com.ixtatia.bertha.android.lib.pumpngo.model.FuelingStatusJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

/**
 * turns the [FuelingStatusJson] from the API Response
 * into [FuelingStatus] objects. This basically means:
 *
 * *convert strings to actual enum values*
 * *convert price values to the desired currency
 */
object FuelingStatusJsonAdapter {

    @FromJson
    fun fuelingStatusFromJson(fuelingStatusJson: FuelingStatusJson): FuelingStatus {
      // valueOf needs the exact enum constant name, so an unknown currency string throws
      // IllegalArgumentException, while a missing currency stays null.
      val currency = fuelingStatusJson.currency?.let { PumpnGoCurrency.valueOf(it) }
      return FuelingStatus(
          state = fuelingStatusJson.state,
          pumpId = fuelingStatusJson.pumpId,
          paymentStatus = fuelingStatusJson.paymentStatus,
          quantity = fuelingStatusJson.quantity,
          pumpStatus = fuelingStatusJson.pumpStatus,
          unitPrice = convertToMoney(fuelingStatusJson.unitPrice, currency),
          fuelType = fuelingStatusJson.fuelType,
          totalPrice = convertToMoney(fuelingStatusJson.totalPrice, currency),
          redirectUrl3DS = fuelingStatusJson.redirectUrl3DS
      )
    }

    @ToJson
    fun fuelingStatusToJson(fuelingStatus: FuelingStatus): FuelingStatusJson {
      throw AssertionError("We never convert FuelingStatus to JSON.")
    }

    /**
     * A null price yields null whatever the currency, but a present price requires a currency.
     * Example: 1599 with euroDeciCent gives 1599 × 0.001 = 1.599 with code EUR.
     */
    private fun convertToMoney(price: BigDecimal?,
                               optionalCurrency: PumpnGoCurrency?): Money? {
      return price?.let {
        if(optionalCurrency == null){
          throw IllegalArgumentException("price was not null, but currency was null")
        }
        return Money(
            value = price * optionalCurrency.multiplier,
            currencyCode = optionalCurrency.isoCurrencyCode
        )
      }
    }
}
