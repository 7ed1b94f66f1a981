/*
 * Immutable settings-screen state whose defaults describe a logged-out user with optional controls
 * hidden.
 */
package com.ixtatia.bertha.android.app.ui.settings

import com.ixtatia.bertha.android.lib.api.model.FuelType

data class SettingsState(val fuelTypePreference: FuelType? = null,
                         val profileButtonVisible: Boolean = false,
                         val loginState: LoginState = LoginState.LoggedOut,
                         val logoutConfirmationDialogVisible: Boolean = false,
                         val paymentMethodEnabled: Boolean = false,
                         val showPaymentMethodError: Boolean = false,
                         val showFavoritesButton: Boolean = false) {

    /**
     * The payment button and label both read paymentMethodEnabled, so one copy() of that field
     * shows or hides them together.
     */
    val showPaymentButton: Boolean
        get() = paymentMethodEnabled

    val showPaymentLabel: Boolean
        get() = paymentMethodEnabled

    companion object {

        /**
         * Same as the all-defaults constructor.
         */
        fun initial(): SettingsState {
            return SettingsState()
        }
    }

}
