/*
 * Names the two payments web pages the app can open and the values each one needs; the language
 * defaults to defaultLanguageCode() when omitted.
 */
package com.ixtatia.bertha.android.app.data.payments

import com.ixtatia.bertha.android.app.ui.common.defaultLanguageCode

sealed class PaymentsUrlType {
    data class AddPaymentMethod(
        val language: String = defaultLanguageCode(),
        val token: String
    ) : PaymentsUrlType()

    data class Payment(
        val language: String = defaultLanguageCode(),
        val payAtPumpToken: String,
        val poiId: String
    ) : PaymentsUrlType()
}
