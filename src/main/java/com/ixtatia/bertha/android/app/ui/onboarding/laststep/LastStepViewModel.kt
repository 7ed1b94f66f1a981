/*
 * Handles the last onboarding step's one intention. A next click activates the fetched feature
 * flags, records the onboarding-completed event and navigates the root to Explore, in that order.
 * The state is Unit and the reducer ignores its inputs, so nothing new is ever rendered.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.laststep

import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.featureflags.FeatureFlagger
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import io.reactivex.Observable
import javax.inject.Inject

class LastStepViewModel @Inject constructor(
    private val featureFlagger: FeatureFlagger,
    private val rootNavigator: RootNavigator
) : MviViewModel<Unit, LastStepIntention, Unit, Unit>() {

    override fun initialState() {}

    override val intentionHandler = handleIntentions { intention ->
        when (intention) {
            is LastStepIntention.NextClicked -> Observable.create<Unit> {
                featureFlagger.activateFetched()
                trackDone()
                rootNavigator.navigateTo(RootScreen.Explore, true)
            }
        }
    }

    override val stateReducer = reduce { _, _ -> }


    private fun trackDone() {
        track.event(Event.Onboarding.OnboardingCompleted)
    }

}
