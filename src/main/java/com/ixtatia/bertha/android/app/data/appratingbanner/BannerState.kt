/*
 * Models the rating banner's lifecycle as an immutable sealed state machine: Initial counts down
 * app opens and station detail opens, BannerVisible records the user's reaction, BannerDismissed
 * counts down app opens before the banner shows again, and AppRated ends the cycle. next never
 * mutates; it returns a copy or a new state, and events a state does not list leave it unchanged.
 */
package com.ixtatia.bertha.android.app.data.appratingbanner

import com.ixtatia.bertha.android.app.data.appratingbanner.BannerEvent.*

sealed class BannerState {
    abstract val showBanner: Boolean

    companion object {
        fun initial(): BannerState {
            return Initial(
                appOpensNeeded = 3,
                stationDetailOpensNeeded = 2
            )
        }
    }

    // Events that contradict the recorded reaction throw through illegalEvent, for example
    // RateAppClicked while happyExperience is false or null.
    fun next(event: BannerEvent): BannerState {
        return when (this) {
            is Initial -> when (event) {
                StationDetailOpened, AppOpened -> {
                    val state = when (event) {
                        AppOpened -> copy(appOpensNeeded = appOpensNeeded - 1)
                        StationDetailOpened -> copy(stationDetailOpensNeeded = stationDetailOpensNeeded - 1)
                        else -> illegalEvent(event)
                    }
                    // Example: from Initial(3, 2), three AppOpened and two StationDetailOpened in
                    // any order reach (0, 0) and switch to BannerVisible(null); a counter can go
                    // negative, because extra events keep decrementing it until the other counter
                    // reaches zero.
                    if (state.canProceed) BannerVisible(null) else state
                }
                else -> this
            }
            is BannerVisible -> when (event) {
                HappyExperience -> copy(happyExperience = true)
                UnhappyExperience -> copy(happyExperience = false)
                Dismissed -> when (happyExperience) {
                    // An unhappy dismissal waits 12 app opens before the banner reappears,
                    // otherwise 8.
                    null, true -> BannerDismissed(appOpensNeeded = 8)
                    false -> BannerDismissed(appOpensNeeded = 12)
                }
                SendFeedbackClicked -> {
                    if (happyExperience != false) illegalEvent(event)
                    BannerDismissed(appOpensNeeded = 12)
                }
                RateAppClicked -> {
                    if (happyExperience != true) illegalEvent(event)
                    AppRated
                }
                else -> this
            }
            is BannerDismissed -> when (event) {
                AppOpened -> copy(appOpensNeeded = appOpensNeeded - 1).let {
                    if (it.canProceed) BannerVisible(null) else it
                }
                else -> this
            }
            // AppRated absorbs every event, so the banner returns only through resetAndShowBanner.
            AppRated -> this
        }
    }

    private fun illegalEvent(event: BannerEvent): Nothing {
        throw IllegalStateException("${this} $event")
    }

    data class Initial(
        val appOpensNeeded: Int,
        val stationDetailOpensNeeded: Int
    ) : BannerState() {
        override val showBanner: Boolean = false

        val canProceed: Boolean
            get() = appOpensNeeded <= 0 && stationDetailOpensNeeded <= 0
    }

    data class BannerVisible(
        val happyExperience: Boolean?
    ) : BannerState() {
        override val showBanner: Boolean = true
    }

    data class BannerDismissed(
        val appOpensNeeded: Int
    ) : BannerState() {
        override val showBanner: Boolean = false

        val canProceed: Boolean
            get() = appOpensNeeded <= 0
    }

    object AppRated : BannerState() {
        override val showBanner: Boolean = false
    }
}
