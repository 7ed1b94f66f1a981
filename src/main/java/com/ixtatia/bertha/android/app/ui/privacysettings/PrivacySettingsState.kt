/*
 * Screen state that holds both privacy flags, and both initial() and the defaults start with each
 * flag disabled.
 */
package com.ixtatia.bertha.android.app.ui.privacysettings

data class PrivacySettingsState(val trackingEnabled: Boolean = false, val crashReportingEnabled: Boolean = false) {
    companion object {
        fun initial(): PrivacySettingsState {
            return PrivacySettingsState(false, false)
        }
    }
}
