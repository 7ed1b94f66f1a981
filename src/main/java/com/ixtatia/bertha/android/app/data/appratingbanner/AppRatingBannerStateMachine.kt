/*
 * Keeps the rating banner's persisted state and advances it from app launches and filling station
 * detail screens, exposing whether the banner should show. dispatch reads the stored state,
 * applies BannerState.next and writes the result back, and each write re-emits showBanner. Tracker
 * events only reach dispatch after startListeningToEvents has subscribed to both trackers.
 */
package com.ixtatia.bertha.android.app.data.appratingbanner

import com.ixtatia.bertha.android.app.tracking.AppLaunchTracker
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.navigation.ScreenTracker
import com.ixtatia.bertha.android.lib.android.verifyMainThread
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppRatingBannerStateMachine @Inject constructor(
    @param:AppRatingBannerStatePref private val bannerState: Preference<BannerState>,
    private val appLaunchTracker: AppLaunchTracker,
    private val screenTracker: ScreenTracker
) {
    val showBanner: Observable<Boolean> = bannerState.asObservable().map(BannerState::showBanner)

    fun dispatch(event: BannerEvent) {
        verifyMainThread()
        val state = bannerState.get()
        val newState = state.next(event)
        bannerState.set(newState)
    }

    fun startListeningToEvents() {
        appLaunchTracker.appLaunches.subscribe {
            dispatch(BannerEvent.AppOpened)
        }

        screenTracker.openedScreens
            .filter { it is RootScreen.FillingStationDetail }
            .subscribe {
                dispatch(BannerEvent.StationDetailOpened)
            }
    }

    fun resetAndShowBanner() {
        // Bypasses next and its counters, forcing the visible state with no recorded reaction
        // whatever the current state is, including AppRated.
        bannerState.set(BannerState.BannerVisible(null))
    }
}
