// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps): only the members the app calls.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
