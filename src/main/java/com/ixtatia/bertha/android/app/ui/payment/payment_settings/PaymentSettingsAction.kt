/*
 * Sealed set of actions for the payment settings screen, so a `when` over them can be exhaustive;
 * only `Loading` is a singleton, while the others carry data.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_settings

import com.ixtatia.bertha.android.lib.api.model.PaymentMethod

sealed class PaymentSettingsAction {
    object Loading : PaymentSettingsAction()
    data class UpdateCardInfo(val paymentMethod: PaymentMethod) : PaymentSettingsAction()
    /**
     * Both authentication flags travel together in one action.
     */
    data class SetAuthenticationSettings(val rememberPasswordEnabled: Boolean, val fingerprintEnabled: Boolean) : PaymentSettingsAction()
    data class FingerprintAvailable(val available: Boolean) : PaymentSettingsAction()
}
