package com.ixtatia.bertha.android.lib.pumpngo.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

/**
 * JSON Adapter for [BigDecimal]: Represents them as JSON strings.
 */
object BigDecimalAdapter {

    /**
     * toString may use exponent notation, such as 1E+3. BigDecimal(String) parses that back to an
     * equal value.
     */
    @ToJson
    fun toJson(bigDecimal: BigDecimal): String {
      return bigDecimal.toString()
    }

    @FromJson
    fun fromJson(string: String): BigDecimal {
      // Throws NumberFormatException when the string is not a decimal number.
      return BigDecimal(string)
    }
}
