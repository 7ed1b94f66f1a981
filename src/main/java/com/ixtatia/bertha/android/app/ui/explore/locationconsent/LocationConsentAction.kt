/*
 * Dialog-visibility changes the location-consent flow emits, each flag saying whether to show or
 * hide that dialog.
 */
package com.ixtatia.bertha.android.app.ui.explore.locationconsent

sealed class LocationConsentAction {
    data class ShowConsentDialog(val show: Boolean) : LocationConsentAction()
    data class ShowSettingsPointerDialog(val show: Boolean) : LocationConsentAction()
    data class ShowLocationDisabled(val show: Boolean) : LocationConsentAction()
}
