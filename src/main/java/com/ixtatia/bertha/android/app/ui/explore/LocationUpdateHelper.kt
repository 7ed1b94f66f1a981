/*
 * Turns an on/off stream into location fixes: while on, it forwards fixes from the location
 * service and drops non-Location states; while off, it emits nothing.
 */
package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.location.GeoLocationFix
import com.ixtatia.bertha.android.app.data.location.LocationService
import com.ixtatia.bertha.android.app.data.location.LocationState
import io.reactivex.Observable

class LocationUpdateHelper(private val locationService: LocationService) {

    /**
     * Starts as on, ignores repeated equal values, and switchMap unsubscribes from the service
     * when switched off.
     */
    fun locations(onOrOff: Observable<Boolean>): Observable<GeoLocationFix> =
        onOrOff
            .startWith(true)
            .distinctUntilChanged()
            .switchMap { isOn ->
                if (isOn) {
                    locationService.locations()
                        .filter { it is LocationState.Location }
                        .map { (it as LocationState.Location).locationFix }
                } else {
                    Observable.never()
                }
            }
}
