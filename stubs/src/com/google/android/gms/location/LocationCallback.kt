// Stand-in for com.google.android.gms.location.LocationCallback / LocationResult (play-services-location): only the
// members the app calls.
package com.google.android.gms.location

import android.location.Location

open class LocationCallback {
    open fun onLocationResult(result: LocationResult) = Unit
}

class LocationResult internal constructor(val locations: List<Location>) {
    /** The newest location of the result. */
    val lastLocation: Location
        get() = locations.last()
}
