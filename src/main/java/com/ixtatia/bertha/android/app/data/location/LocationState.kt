/*
 * The outcomes a location subscriber must handle: no permission, unknown position, or a fix.
 */
package com.ixtatia.bertha.android.app.data.location

sealed class LocationState {
    object PermissionNotGranted : LocationState()
    object Unknown : LocationState()
    data class Location(val locationFix: GeoLocationFix) : LocationState()
}
