/*
 * Wraps the fused location client in Rx, with a shared stream of high-accuracy fixes and a
 * one-shot read of the cached fix. Both paths turn the platform Location into a GeoLocationFix
 * through the extension at the bottom. The stream registers one callback per upstream subscription
 * and removes it on disposal.
 */
package com.ixtatia.bertha.android.app.data.location

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import io.reactivex.Maybe
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GooglePlayLocationProvider @Inject constructor(context: Context) : LocationProvider {

    private val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    override fun createLocationObservable(): Observable<GeoLocationFix> {
        // share() lets concurrent subscribers of one returned observable use a single
        // registration. Updates start with the first subscriber and stop when the last one
        // disposes. Each call to this method builds a separate shared stream.
        return Observable.create<GeoLocationFix> { emitter ->

            val locationRequest = LocationRequest.create()
            // Values are in milliseconds: a fix is requested about every 10 s, but fixes may
            // arrive as often as every 5 s.
            locationRequest.interval = 10000
            locationRequest.fastestInterval = 5000
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

            val updateLocationCallback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    // Only the newest fix of a delivered batch is emitted.
                    emitter.onNext(result.lastLocation.toGeoLocationFix())
                }
            }

            client.requestLocationUpdates(locationRequest, updateLocationCallback, null)

            // Removing the callback on disposal ends the device updates and stops calls into a
            // finished emitter.
            emitter.setCancellable {
                client.removeLocationUpdates(updateLocationCallback)
            }
        }
                .share()
    }

    override fun lastKnownLocation(): Maybe<GeoLocationFix> {
        return Maybe.create<Location> { emitter ->
            client
                    .lastLocation
                    .addOnSuccessListener { location ->
                        if (location != null) {
                            // A cached fix gives one success, while a null cache completes the
                            // Maybe empty instead of failing.
                            emitter.onSuccess(location)
                        } else {
                            emitter.onComplete()
                        }
                    }
                    .addOnFailureListener {
                        // A failed lookup, like a missing cached location, completes the Maybe
                        // empty, so the location updates that follow it still start.
                        emitter.onComplete()
                    }
        }
                .map { it.toGeoLocationFix() }
    }

    /**
     * Copies latitude, longitude, accuracy in metres and the fix time in UTC milliseconds into the
     * app's own value types.
     */
    internal fun Location.toGeoLocationFix(): GeoLocationFix {
        return GeoLocationFix(
                location = GeoLocation(lat = latitude, lng = longitude),
                accuracy = GeoLocationAccuracy(accuracy),
                fixTimestamp = GeoLocationEmittedTime(time)
        )
    }
}
