package com.ixtatia.bertha.android.app.domain

import java.math.BigDecimal

data class Money(val value: BigDecimal, val currencyCode: String) {

    constructor(value: String, currencyCode: String) : this(BigDecimal(value), currencyCode)
    constructor(value: Double, currencyCode: String) : this(BigDecimal(value), currencyCode)
    constructor(value: Long, currencyCode: String) : this(BigDecimal(value), currencyCode)
}
