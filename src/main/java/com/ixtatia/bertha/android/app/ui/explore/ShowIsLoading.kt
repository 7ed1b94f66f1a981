/*
 * Holds the slow-loading delay and the Rx pipeline behind it. All timing runs on a scheduler
 * passed in as a parameter, so a test scheduler can drive it.
 */
package com.ixtatia.bertha.android.app.ui.explore

import com.jakewharton.rx.replayingShare
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

const val SHOW_IS_LOADING_DELAY_MS = 5_000L

/**
 * Transforms an isLoading Observable into an isLoadingIsTakingAWhile Observable.
 *
 * Emits true only once loading has lasted for [SHOW_IS_LOADING_DELAY_MS]; every emission of
 * [mapMoved] restarts with false.
 */
fun showIsLoading(
        mapMoved: Observable<Unit>,
        isLoading: Observable<Boolean>,
        delayScheduler: Scheduler = Schedulers.computation()
): Observable<Boolean> {

    // Samples every 100 ms and drops repeats, so quick true/false flicker collapses. The replayed
    // share lets each new inner subscription start from the latest value.
    val replayingLoading = isLoading
            .throttleLast(100, TimeUnit.MILLISECONDS, delayScheduler)
            .distinctUntilChanged()
            .replayingShare()
            .startWith(false)

    // startWith runs the timer logic before the first map move.
    val showIsLoading = mapMoved
            .startWith(Unit)
            .switchMap {
                replayingLoading.switchMap {
                    if (it) {
                        // switchMap cancels this pending true if loading turns false first. For
                        // example, loading from 0 s to 3 s never shows true, while loading past 5
                        // s emits true at about 5 s.
                        Observable.just(true).delay(SHOW_IS_LOADING_DELAY_MS, TimeUnit.MILLISECONDS, delayScheduler)
                    } else {
                        Observable.just(false)
                    }
                }.startWith(false)
            }

    return showIsLoading
}
