/*
 * Immutable payment settings state; its defaults give a blank, non-loading state with no payment
 * method.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_settings

import com.ixtatia.bertha.android.lib.api.model.PaymentMethod

data class PaymentSettingsState (
    val paymentMethod: PaymentMethod? = null,
    val loading: Boolean = false,
    val fingerprintAvailable: Boolean = false,
    val fingerprintEnabled: Boolean = false,
    val rememberPasswordEnabled: Boolean = false
) {
    /**
     * Recomputed on every read from fingerprintAvailable.
     */
    val hideFingerprintSwitch: Boolean
        get() = !fingerprintAvailable
}
