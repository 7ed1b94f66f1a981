package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.location.GeoRect
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Tells whether a viewport overlaps a region's polygon.
 */
interface PolygonOverlapChecker {

    /**
     * Emits whether [viewports] overlaps the polygon; the check runs on [scheduler], by default
     * the I/O one, since the polygon may first be read from the assets.
     */
    fun overlaps(viewports: GeoRect, scheduler: Scheduler = Schedulers.io()): Observable<Boolean>
}
