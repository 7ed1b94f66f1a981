package com.ixtatia.bertha.android.app.ui.explore

import com.ixtatia.bertha.android.app.data.location.GeoRect
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Milliseconds the viewport must stay unchanged before the polygon check runs.
 */
const val POLYGON_OVERLAP_CHECK_DELAY = 500L

fun Observable<GeoRect>.checkViewportOverlapsGermany(overlapChecker: PolygonOverlapChecker,
                                 delayScheduler: Scheduler = Schedulers.computation())
        : Observable<Boolean> {
    val viewports = this
    // every viewport change reports an overlap right away; the polygon check
    // only runs once the viewport has been idle for the debounce delay
    return Observable.merge(
                    viewports.map { it to false },
                    viewports
                            .debounce(POLYGON_OVERLAP_CHECK_DELAY, TimeUnit.MILLISECONDS, delayScheduler)
                            .map { it to true })
            .switchMap {
                val (viewport, isIdle) = it
                // switchMap drops an unfinished overlap check once the viewport moves again, so
                // only the latest viewport's result is emitted. distinctUntilChanged then
                // suppresses repeated values.
                if (isIdle) overlapChecker.overlaps(viewport) else Observable.just(true)
            }
            .distinctUntilChanged()
}
