/*
 * Lists the actions the settings screen can report. Each action is a stateless singleton object,
 * so intentions carry no data and compare by identity.
 */
package com.ixtatia.bertha.android.app.ui.settings

sealed class SettingsIntention {

    object ProfileClicked : SettingsIntention()

    object OpenPrivacySettings : SettingsIntention()

    object SendFeedbackClicked : SettingsIntention()

    object FaqClicked : SettingsIntention()

    object GetInformation : SettingsIntention()

    object ConfirmLogout : SettingsIntention()

    object DismissLogoutConfirmationDialog : SettingsIntention()

    object PaymentMethodClicked : SettingsIntention()

    object PaymentNavigationError : SettingsIntention()

    object DismissPaymentNavigationErrorDialog : SettingsIntention()

    object FavoriteClicked : SettingsIntention()
}
