/*
 * Actions that set whether tracking or crash reporting is enabled, each carrying the new flag.
 */
package com.ixtatia.bertha.android.app.ui.privacysettings

sealed class PrivacySettingsAction {
    data class UpdateTrackingEnabled(val enabled: Boolean) : PrivacySettingsAction()
    data class UpdateCrashReportingEnabled(val enabled: Boolean) : PrivacySettingsAction()
}
