/*
 * Actions that update the settings screen: set the login user name, or show or hide the logout
 * confirmation dialog, the payment method and its error.
 */
package com.ixtatia.bertha.android.app.ui.settings

sealed class SettingsAction {
    data class UpdateLoginState(
        val userName: String?
    ) : SettingsAction()

    data class ShowLogoutConfirmationDialog(
        val show: Boolean
    ) : SettingsAction()

    data class ShowPaymentMethod(
        val show: Boolean
    ) : SettingsAction()

    data class ShowPaymentMethodError(
        val show: Boolean
    ) : SettingsAction()
}
