package com.ixtatia.bertha.android.app.data.payments

/**
 * Enum for available environments of the pay api
 */
enum class PaymentsBaseUrl(val url: String) {
    /**
     * Host names only, with no scheme or path.
     */
    PRODUCTION("fuel-pay.example"),
    QA("qa.fuel-pay.example")
}
