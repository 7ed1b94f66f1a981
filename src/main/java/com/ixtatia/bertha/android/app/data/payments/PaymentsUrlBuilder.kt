/*
 * Declares a builder that turns a PaymentsUrlType into a URL string.
 */
package com.ixtatia.bertha.android.app.data.payments

interface PaymentsUrlBuilder {
    fun build(type: PaymentsUrlType): String
}
