/*
 * User inputs from the privacy settings screen: two switch toggles that carry the new value, and
 * two clicks with no data, held as singleton objects.
 */
package com.ixtatia.bertha.android.app.ui.privacysettings

sealed class PrivacySettingsIntention {
    data class SwitchEnableTracking(val enable : Boolean) : PrivacySettingsIntention()
    data class SwitchEnableCrashreporting(val enable : Boolean) : PrivacySettingsIntention()
    object  ShowInfoScreen : PrivacySettingsIntention()
    object OpenFaqLink  :PrivacySettingsIntention()
}
