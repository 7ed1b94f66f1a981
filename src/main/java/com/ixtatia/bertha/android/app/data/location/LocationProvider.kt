/*
 * Contract for a location source: a continuous stream of fixes and the last cached fix, which may
 * be empty.
 */
package com.ixtatia.bertha.android.app.data.location

import io.reactivex.Maybe
import io.reactivex.Observable

interface LocationProvider {

    fun createLocationObservable(): Observable<GeoLocationFix>

    fun lastKnownLocation(): Maybe<GeoLocationFix>
}
