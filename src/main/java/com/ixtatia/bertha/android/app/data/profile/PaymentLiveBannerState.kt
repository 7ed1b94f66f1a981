/*
 * Session counter stored as JSON through Moshi, where the banner shows only at counts 1 and 5 for
 * users without a payment method.
 */
package com.ixtatia.bertha.android.app.data.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentLiveBannerState(val sessionCount: Int = 0) {
    fun shouldShowBanner(userHasPaymentMethod: Boolean) =
            !userHasPaymentMethod && (sessionCount == 5 || sessionCount == 1)
}
