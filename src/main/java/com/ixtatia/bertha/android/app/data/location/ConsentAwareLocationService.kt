/*
 * Streams location states for the caller. If consent and the fine-location permission both hold
 * when locations() is called, it emits the last known fix and then live fixes. Otherwise it
 * follows the consent preference. On ALLOWED it emits Unknown, polls once a second for the
 * permission, and then switches to fixes. On any other value it emits PermissionNotGranted, and
 * switchMap drops the previous inner stream on each consent change.
 */
package com.ixtatia.bertha.android.app.data.location

import android.Manifest
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.data.profile.LocationConsentPref
import com.ixtatia.bertha.android.lib.android.PermissionChecker
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ConsentAwareLocationService @Inject constructor(
    private val locationProvider: LocationProvider,
    private val permissionChecker: PermissionChecker,
    @PollLocation private val pollOnScheduler: Scheduler,
    @LocationConsentPref private val locationConsentPref: Preference<DataConsent>
) : LocationService {
    /**
     * Built once per service, and every stream returned by locations() reuses this same
     * observable.
     */
    private val locationObservable: Observable<GeoLocationFix> = locationProvider.createLocationObservable()

    override fun locations(): Observable<LocationState> {
        // Deferred, so lastKnownLocation() is read at subscription rather than at call time, and
        // its result comes before the live fixes.
        val locations = Observable.defer {
            locationObservable
                .startWith(locationProvider.lastKnownLocation().toObservable())
                .map { LocationState.Location(it) as LocationState }
        }

        // Checked once per call, so a later loss of consent or permission does not end the stream
        // returned here.
        return if (hasConsentAndPermission()) {
            locations
        } else {
            locationConsentPref.asObservable().switchMap { consent ->
                if (consent == DataConsent.ALLOWED) {
                    pollSystemPermission(pollOnScheduler)
                        .andThen(locations)
                        .startWith(LocationState.Unknown)
                } else {
                    Observable.just<LocationState>(LocationState.PermissionNotGranted)
                }
            }
        }
    }

    /** Completes once the system location permission has been granted, checking every second. */
    private fun pollSystemPermission(pollOnScheduler: Scheduler): Completable {
        // takeUntil completes on the first tick whose check passes, so even an already granted
        // permission waits one second.
        return Observable.interval(1, TimeUnit.SECONDS, pollOnScheduler)
            .takeUntil { hasSystemPermission() }
            .ignoreElements()
    }

    private fun hasConsentAndPermission() =
        hasSystemPermission() && locationConsentPref.get() == DataConsent.ALLOWED

    private fun hasSystemPermission() = permissionChecker
        .hasPermission(LOCATION_PERMISSION)

    companion object {
        private const val LOCATION_PERMISSION: String = Manifest.permission.ACCESS_FINE_LOCATION
    }
}
