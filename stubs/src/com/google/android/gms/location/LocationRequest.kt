// Stand-in for com.google.android.gms.location (play-services-location, the fused location client), which needs the
// device's Google Play services and never answers under Robolectric: only the members the app calls. Locations come
// from Android's LocationManager (which Robolectric can feed), see FusedLocationProviderClient.
package com.google.android.gms.location

class LocationRequest private constructor() {
    /** Wanted time between updates, in ms. */
    var interval: Long = 3_600_000L

    /** Updates closer together than this, in ms, are dropped. */
    var fastestInterval: Long = 600_000L

    var priority: Int = PRIORITY_BALANCED_POWER_ACCURACY

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        @JvmStatic
        fun create(): LocationRequest = LocationRequest()
    }
}
