package com.ixtatia.bertha.android.app.ui.settings

/**
 * Navigation commands of the settings screen
 *
 */
sealed class SettingsCommand {
    /**
     * Start the login navigation
     */
    object StartLoginNavigation : SettingsCommand()
    /**
     * Start the payment method navigation
     */
    object StartPaymentMethodNavigation : SettingsCommand()
}
