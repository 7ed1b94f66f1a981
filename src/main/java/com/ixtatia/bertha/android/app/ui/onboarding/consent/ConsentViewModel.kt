/*
 * Runs the onboarding consent screen as an MVI view model. The two toggle intentions become
 * actions, and the reducer folds them into ConsentState; skip, accept, info and privacy intentions
 * run side effects instead. Accepting reads the current state once, records an opt-in event, saves
 * both consent preferences and opens the last onboarding step, while skipping saves DISALLOWED for
 * both without tracking.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.consent

import com.ixtatia.bertha.android.app.data.profile.CrashReportingConsentPref
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.data.profile.TrackingConsentPref
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.onboarding.consent.ConsentAction.UpdateCrashRepportingAcceptance
import com.ixtatia.bertha.android.app.ui.onboarding.consent.ConsentAction.UpdateTrackingAcceptance
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentType
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.f2prateek.rx.preferences2.Preference

import io.reactivex.Observable

import javax.inject.Inject

class ConsentViewModel @Inject constructor(
    private val rootNavigator: RootNavigator,
    @TrackingConsentPref private val trackingConsentPref: Preference<DataConsent>,
    @CrashReportingConsentPref private val crashReportingConsentPref: Preference<DataConsent>,
    private val hoaInfoButtonHandler: HoaInfoButtonHandler
) : MviViewModel<ConsentState, ConsentIntention, ConsentAction, Unit>() {
    override fun initialState(): ConsentState {
        return ConsentState.initial()
    }

    override val intentionHandler = handleIntentions { intention ->
        when (intention) {
            is ConsentIntention.AcceptTracking -> Observable.just(UpdateTrackingAcceptance(intention.accepted))
            is ConsentIntention.AcceptCrashReporting -> Observable.just(UpdateCrashRepportingAcceptance(intention.accepted))

            // Skip stores both consents as disallowed whatever the toggles show, then navigates;
            // the created observable emits nothing, so no action reaches the reducer.
            ConsentIntention.Skip -> {
                Observable.create {
                    trackingConsentPref.set(DataConsent.DISALLOWED)
                    crashReportingConsentPref.set(DataConsent.DISALLOWED)

                    rootNavigator.navigateTo(RootScreen.OnboardingLastStep)
                }
            }

            ConsentIntention.Accept -> {
                // Only the first state the stream delivers is used, and the chain is turned into
                // an empty observable so it produces no action.
                state.firstOrError()
                    .doOnSuccess { consentState ->
                        trackOptIns(consentState)
                        // consent() maps each flag, so a state with tracking true and crash
                        // reporting false stores ALLOWED and DISALLOWED.
                        trackingConsentPref.set(consent(consentState.trackingAccepted))
                        crashReportingConsentPref.set(consent(consentState.crashReportingAccepted))
                        rootNavigator.navigateTo(RootScreen.OnboardingLastStep)
                    }
                    .ignoreElement()
                    .toObservable()
            }

            ConsentIntention.GetInfo -> {
                Observable.create {
                    // The emitter is never called, so opening the info screen yields no action.
                    hoaInfoButtonHandler.launch()
                }
            }
            ConsentIntention.ViewPrivacyPolicy -> {
                Observable.create {
                    rootNavigator.navigateTo(RootScreen.LegalContentViewer(LegalContentType.DATA_PROTECTION_NOTICE))
                }
            }
        }
    }

    /**
     * true becomes ALLOWED; false becomes DISALLOWED.
     */
    private fun consent(allowed: Boolean) = if (allowed) DataConsent.ALLOWED else DataConsent.DISALLOWED

    /**
     * Each action copies one flag and keeps the other, e.g. tracking true and crash false, then
     * UpdateTrackingAcceptance(false), gives both false.
     */
    override val stateReducer = reduce { state, action ->
        when (action) {
            is UpdateTrackingAcceptance ->
                state.copy(trackingAccepted = action.accepted)
            is UpdateCrashRepportingAcceptance ->
                state.copy(crashReportingAccepted = action.accepted)
        }
    }

    /**
     * Sends both flags in a single event and runs before the preferences are written.
     */
    private fun trackOptIns(consentState: ConsentState) {
        track.event(Event.Onboarding.OnboardingOptIns(consentState.trackingAccepted, consentState.crashReportingAccepted))
    }
}
