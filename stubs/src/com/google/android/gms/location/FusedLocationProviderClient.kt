// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location), which needs the
// device's Google Play services: only the members the app calls. It fuses Android's LocationManager providers: GPS
// (and network, for any but the high accuracy priority) for updates, the newest last known fix of any provider for
// lastLocation. As with the real client, calls without a location permission fail with a SecurityException.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task

class FusedLocationProviderClient internal constructor(context: Context) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = mutableMapOf<LocationCallback, LocationListener>()

    /** The newest last known location of the providers, or null when none has one. */
    val lastLocation: Task<Location?>
        get() = try {
            Task.succeeded(locationManager.allProviders
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time })
        } catch (e: SecurityException) {
            Task.failed(e)
        }

    /**
     * Calls [callback] back on [looper] (the main looper when null) with each new location of the providers the
     * request's priority asks for, dropping those closer than its fastest interval to the last one handed on.
     * A callback registered again replaces its earlier request.
     */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void?> {
        removeLocationUpdates(callback)
        val listener = object : LocationListener {
            private var lastDelivered: Long? = null

            override fun onLocationChanged(location: Location) {
                val last = lastDelivered
                if (last == null || location.time - last >= request.fastestInterval) {
                    lastDelivered = location.time
                    callback.onLocationResult(LocationResult(listOf(location)))
                }
            }
        }
        val providers = if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            listOf(LocationManager.GPS_PROVIDER)
        } else {
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        }.filter { it in locationManager.allProviders }
        return try {
            providers.forEach {
                locationManager.requestLocationUpdates(it, request.interval, 0f, listener, looper ?: Looper.getMainLooper())
            }
            listeners[callback] = listener
            Task.succeeded(null)
        } catch (e: SecurityException) {
            locationManager.removeUpdates(listener)
            Task.failed(e)
        }
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Task.succeeded(null)
    }
}
