/*
 * A single one-off command asking the view to request the location permission.
 */
package com.ixtatia.bertha.android.app.ui.explore.locationconsent

sealed class LocationConsentCommand {
    object RequestLocationPermission : LocationConsentCommand()
}
