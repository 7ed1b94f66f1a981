/*
 * Events sent into the location-consent flow: the user's answers, dismissal of each dialog, the
 * permission result, and Init, whose flag says whether to ask for location at start.
 */
package com.ixtatia.bertha.android.app.ui.explore.locationconsent

sealed class LocationConsentIntention {
    data class Init(val requestLocationOnStart: Boolean): LocationConsentIntention()
    object ConsentGranted : LocationConsentIntention()
    object ConsentDenied : LocationConsentIntention()
    object ConsentDialogDismissed : LocationConsentIntention()
    object LocationRequired : LocationConsentIntention()
    data class LocationPermissionResult(val result: PermissionRequestResult) : LocationConsentIntention()
    object SettingsPointerDialogDismissed : LocationConsentIntention()
    object OpenSettings : LocationConsentIntention()
    object LocationDisabledDismissed : LocationConsentIntention()
}
