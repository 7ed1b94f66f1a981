/*
 * Payment states; Moshi matches these lowercase constant names against JSON strings exactly.
 */
package com.ixtatia.bertha.android.lib.pumpngo.model

enum class PaymentState {
    initial, pending, refused, captured, uncertain
}
