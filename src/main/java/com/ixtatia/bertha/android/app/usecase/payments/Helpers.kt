/*
 * Translates fueling API failures into the error categories that the payment screens display.
 */
package com.ixtatia.bertha.android.app.usecase.payments

import com.ixtatia.bertha.android.app.data.fueling.FuelingError
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error.PaymentErrorType
import com.ixtatia.bertha.android.lib.result.ApiError

/**
 * Maps any FuelingError API error to the corresponding [PaymentErrorType].
 */
fun ApiError<out FuelingError>.toPaymentErrorType(): PaymentErrorType {
    // A network error gives NO_NETWORK whatever its payload. Application errors are matched by
    // their FuelingError subtype, and any other ApiError kind or unmatched subtype becomes
    // GENERAL. For example, PaymentRefused yields CARD_FAILED.
    return if (this is ApiError.NetworkError) {
        PaymentErrorType.NO_NETWORK
    } else if (this is ApiError.ApplicationError) {
        when (error) {
            is FuelingError.PaymentError -> PaymentErrorType.PAYMENT_FAILED
            is FuelingError.PaymentRefused -> PaymentErrorType.CARD_FAILED
            is FuelingError.FuelingUnavailable -> PaymentErrorType.TEMPORARILY_UNAVAILABLE
            is FuelingError.Payment3ds1Timeout -> PaymentErrorType.TIMEOUT_3DS1_VERIFICATION
            else -> PaymentErrorType.GENERAL
        }
    } else
        PaymentErrorType.GENERAL
}
