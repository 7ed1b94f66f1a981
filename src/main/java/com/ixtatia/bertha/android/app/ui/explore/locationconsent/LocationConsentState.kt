/*
 * Turns three raw visibility flags into three warnings of which at most one is true: the settings
 * pointer outranks the consent warning, and the location-disabled hint shows only when neither
 * other warning does.
 */
package com.ixtatia.bertha.android.app.ui.explore.locationconsent

data class LocationConsentState(
    private val showLocationConsent: Boolean = false,
    private val showSettingsPointer: Boolean = false,
    private val showLocationDisable: Boolean = false
) {
    val showLocationConsentWarning: Boolean = showLocationConsent && !showSettingsPointer
    val showSettingsPointerWarning: Boolean = showSettingsPointer && !showLocationConsentWarning
    val showLocationDisabledWarning: Boolean =
        showLocationDisable && !showSettingsPointerWarning && !showLocationConsentWarning

    companion object {
        fun initial() = LocationConsentState()
    }
}
