/*
 * Lists each payment failure the error screen can show. Each entry pairs it with a header string,
 * a subheader string and an illustration drawable. The controller passes these ids to getString
 * and getDrawable, so each must name a resource of the kind its annotation states.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.error

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixtatia.bertha.android.R

enum class PaymentErrorType(
    @StringRes val header: Int,
    @StringRes val subheader: Int,
    @DrawableRes val drawable: Int
) {
    NO_NETWORK(
        R.string.payment_error_no_network_header,
        R.string.payment_error_no_network_subheader,
        R.drawable.ic_no_network
    ),
    CARD_FAILED(
        R.string.payment_error_card_header,
        R.string.payment_error_card_subheader,
        R.drawable.ic_card_error
    ),
    GENERAL(
        R.string.payment_error_general_header,
        R.string.payment_error_general_subheader,
        R.drawable.ic_group_sad
    ),
    PAYMENT_FAILED(
        R.string.payment_error_payment_failed_header,
        R.string.payment_error_payment_failed_subheader,
        R.drawable.ic_payment_error
    ),
    /**
     * This entry alone makes the controller hide the cancel button and put a close icon on the
     * toolbar.
     */
    TEMPORARILY_UNAVAILABLE(
        R.string.payment_error_unavaible_header,
        R.string.payment_error_unavaible_subheader,
        R.drawable.ic_payment_unavailable
    ),
    TIMEOUT_3DS1_VERIFICATION(
        R.string.payment_error_3ds1_timeout_header,
        R.string.payment_error_3ds1_timeout_subheader,
        R.drawable.ic_3ds1_timeout
    )
}
