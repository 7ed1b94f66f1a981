/*
 * Turns the first main activity resume of the process into an app launch, counted only when more
 * than an hour has passed since the last recorded launch. mainActivityResumed feeds a subject, and
 * appLaunches pairs that single resume with the latest stored launch instant, filters it, and on
 * success writes the current instant back to the preference. The stream is shared, and a resume
 * fired before anything subscribes to appLaunches is lost, because the subject does not replay.
 */
package com.ixtatia.bertha.android.app.tracking

import com.ixtatia.bertha.android.app.data.clock.Clock
import com.ixtatia.bertha.android.lib.extensions.withLatestFrom
import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

import org.threeten.bp.Duration
import org.threeten.bp.Instant

@Singleton
class AppLaunchTracker @Inject constructor(
    private val clock: Clock,
    @LastAppLaunchInstantPref
    private val lastAppLaunch: Preference<Optional<Instant>>
) {
    private val mainActivityResumes = PublishSubject.create<Unit>()
    var hasSeenMainActivityResume = false
        private set
    val appLaunches: Observable<Unit>

    init {
        val resumesOnce = mainActivityResumes.take(1)
        val lastLaunch = lastAppLaunch.asObservable()
        appLaunches = resumesOnce.withLatestFrom(lastLaunch) { _, lastLaunchOptional ->
            val lastLaunchValue = lastLaunchOptional.toNullable()
            // With no stored launch the result is Long.MAX_VALUE, so the first recorded launch
            // always passes the filter.
            if (lastLaunchValue == null) {
                Long.MAX_VALUE
            } else {
                val now = clock.now().toInstant()
                Duration.between(
                    lastLaunchValue, now
                ).toMinutes()
            }
        }
            .filter { minutesSinceLastLaunch -> minutesSinceLastLaunch > MINUTES_BETWEEN_APP_LAUNCHES }
            .map { Unit }
            .doOnNext { lastAppLaunch.set(clock.now().toInstant().toOptional()) }
            .share()
    }

    fun mainActivityResumed() {
        hasSeenMainActivityResume = true
        mainActivityResumes.onNext(Unit)
    }

    companion object {
        private const val MINUTES_BETWEEN_APP_LAUNCHES = 60
    }
}
