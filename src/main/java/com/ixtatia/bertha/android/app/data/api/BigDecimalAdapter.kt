/*
 * Moshi adapter that maps JSON strings to BigDecimal and back without losing precision. A
 * malformed string throws NumberFormatException, and toString can produce exponent form such as
 * 1E+3.
 */
package com.ixtatia.bertha.android.app.data.api

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

object BigDecimalAdapter {

  @FromJson
  @Suppress("Detekt.unused")
  fun fromJson(string: String): BigDecimal = BigDecimal(string)

  @ToJson
  @Suppress("Detekt.unused")
  fun toJson(bigDecimal: BigDecimal): String = bigDecimal.toString()
}
