/*
 * Supplies location as LocationState values, so subscribers also see permission and unknown
 * states.
 */
package com.ixtatia.bertha.android.app.data.location

import io.reactivex.Observable

interface LocationService {
    fun locations(): Observable<LocationState>
}
