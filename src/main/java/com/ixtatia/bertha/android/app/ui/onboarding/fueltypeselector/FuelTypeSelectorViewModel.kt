/*
 * Drives the onboarding fuel type screen as an MVI view model: user intentions become actions, the
 * reducer folds actions into FuelTypeSelectorState, and Done persists the current selection.
 * Selecting a fuel type only updates state. Storing the preference, tracking and navigation happen
 * only when Done is handled, using the latest state at that moment. The info button is passed to
 * the shared handler.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector

import com.ixtatia.bertha.android.app.data.featureflags.Feature
import com.ixtatia.bertha.android.app.data.featureflags.FeatureFlagService
import com.ixtatia.bertha.android.app.data.profile.FuelTypePref
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.api.model.FuelType
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.f2prateek.rx.preferences2.Preference
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import io.reactivex.Observable
import javax.inject.Inject

class FuelTypeSelectorViewModel @Inject constructor(
    @FuelTypePref private val fuelTypePref: Preference<Optional<FuelType>>,
    internal val hoaInfoButtonHandler: HoaInfoButtonHandler,
    private val featureFlagService: FeatureFlagService,
    private val rootNavigator: RootNavigator
) : MviViewModel<FuelTypeSelectorState, FuelTypeSelectorIntention, FuelTypeSelectorAction, Unit>() {

    override val intentionHandler = handleIntentions { intention ->
        when (intention) {
            is FuelTypeSelectorIntention.SelectFuelType -> Observable.just(FuelTypeSelectorAction.UpdateSelection(intention.selection))
            is FuelTypeSelectorIntention.Done -> saveFuelTypeAndDismiss()
            is FuelTypeSelectorIntention.GetInfo -> Observable.create<FuelTypeSelectorAction> { hoaInfoButtonHandler.launch() }
        }
    }

    /**
     * The payments feature flag is read once here, when the initial state is built.
     */
    override fun initialState(): FuelTypeSelectorState =
        FuelTypeSelectorState.initial(featureFlagService.enabled(Feature.payments))

    override val stateReducer = reduce { state: FuelTypeSelectorState, action: FuelTypeSelectorAction ->
        when (action) {
            is FuelTypeSelectorAction.UpdateSelection -> state.copy(selection = action.selection)
        }
    }

    /**
     * Takes a single snapshot of the current state and records a tracking event only when a fuel
     * type is chosen. It then stores the selection, with null becoming an empty Optional, and
     * navigates to the consent screen after the store. No actions are emitted.
     */
    internal fun saveFuelTypeAndDismiss(): Observable<out FuelTypeSelectorAction> {
        return state.firstOrError().doOnSuccess {
            it.selection?.apply {
                track.event(Event.Profile.FuelTypeIntitiallyChosen(this))
            }
            fuelTypePref.set(it.selection.toOptional())
        }
            .ignoreElement()
            .doOnComplete{
                rootNavigator.navigateTo(RootScreen.OnboardingConsent)
            }
            .toObservable<FuelTypeSelectorAction>()
    }

}
