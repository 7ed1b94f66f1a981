package com.ixtatia.bertha.android.lib.android.extensions

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.ixtatia.bertha.android.app.data.location.GeoLocation

/**
 * Turns the my-location layer on only while the location permission is granted, since the map
 * throws a SecurityException otherwise; turning it off always works.
 */
@SuppressLint("MissingPermission")
fun GoogleMap.safeSetMyLocationEnabled(context: Context, enabled: Boolean) {
    isMyLocationEnabled = enabled && context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
}

fun LatLng.toGeoLocation() = GeoLocation(latitude, longitude)

/**
 * The area the camera shows right now.
 */
val GoogleMap.visibleBounds: LatLngBounds
    get() = projection.visibleRegion.latLngBounds
