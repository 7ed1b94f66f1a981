/*
 * Immutable amount with a currency code, serialized by a generated Moshi adapter. The secondary
 * constructors convert their input to BigDecimal.
 */
package com.ixtatia.bertha.android.app.domain

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Money(val value: BigDecimal, val currencyCode: String) {

    constructor(value: String, currencyCode: String) : this(BigDecimal(value), currencyCode)
    /**
     * valueOf uses the Double's shortest decimal string, so 0.1 stays 0.1 instead of the long
     * binary expansion that BigDecimal(0.1) would give.
     */
    constructor(value: Double, currencyCode: String) : this(BigDecimal.valueOf(value), currencyCode)
    constructor(value: Long, currencyCode: String) : this(BigDecimal(value), currencyCode)
}
