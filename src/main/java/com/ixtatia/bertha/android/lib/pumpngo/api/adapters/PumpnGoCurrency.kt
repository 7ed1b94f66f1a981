package com.ixtatia.bertha.android.lib.pumpngo.api.adapters

import java.math.BigDecimal

/**
 * Currencies permitted by the Backend with their respective Multipliers to convert them to;
 * currently the ISO currencies
 */
internal enum class PumpnGoCurrency(val isoCurrencyCode: String, val multiplier: BigDecimal) {
    /**
     * Example: an amount of 2500 times 0.001 gives 2.500, with scale 3, in EUR.
     */
    euroDeciCent(isoCurrencyCode = "EUR", multiplier = "0.001".toBigDecimal())
}
