/*
 * Keeps a privacy settings screen's two switches in sync with two stored consent preferences. User
 * intentions never change state directly: they write a preference, navigate, or launch a link as
 * side effects. The preferences are observed and turned into actions, which the reducer folds into
 * state. A switch flip therefore travels from intention, to a preference write, to a preference
 * emission, to an update action, and then to a new state.
 */
package com.ixtatia.bertha.android.app.ui.privacysettings

import com.ixtatia.bertha.android.app.data.profile.CrashReportingConsentPref
import com.ixtatia.bertha.android.app.data.profile.DataConsent
import com.ixtatia.bertha.android.app.data.profile.DataConsent.ALLOWED
import com.ixtatia.bertha.android.app.data.profile.DataConsent.DISALLOWED
import com.ixtatia.bertha.android.app.data.profile.TrackingConsentPref
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsAction.UpdateCrashReportingEnabled
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsAction.UpdateTrackingEnabled
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsIntention.OpenFaqLink
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsIntention.ShowInfoScreen
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsIntention.SwitchEnableCrashreporting
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsIntention.SwitchEnableTracking
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentType
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.Observable
import javax.inject.Inject

class PrivacySettingsViewModel @Inject constructor(
        @TrackingConsentPref val trackingConsentPref: Preference<DataConsent>,
        @CrashReportingConsentPref val crashReportingConsentPref: Preference<DataConsent>,
        val rootNavigator: RootNavigator,
        val linkButtonHandler: LinkButtonHandler
) : MviViewModel<PrivacySettingsState, PrivacySettingsIntention, PrivacySettingsAction, Unit>() {

    /**
     * This state holds until the preference streams in extraActions emit.
     */
    override fun initialState(): PrivacySettingsState = PrivacySettingsState.initial()

    /**
     * Merges both preference streams so that a change to either one becomes an action carrying
     * that consent's mayTrack value. This includes writes made by intentionHandler.
     */
    override fun extraActions(): Observable<PrivacySettingsAction> = Observable.merge(
            trackingConsentPref.asObservable().map { UpdateTrackingEnabled(it.mayTrack) },
            crashReportingConsentPref.asObservable().map { UpdateCrashReportingEnabled(it.mayTrack) }
    )

    /**
     * Every branch is a side effect that emits no action, so the switches change the shown state
     * only through the preference streams merged in extraActions.
     */
    override val intentionHandler = handleIntentions { intention ->
        when (intention) {
            is SwitchEnableTracking -> sideEffect { trackingConsentPref.set(consent(intention.enable)) }
            is SwitchEnableCrashreporting -> sideEffect { crashReportingConsentPref.set(consent(intention.enable)) }
            is ShowInfoScreen -> sideEffect { rootNavigator.navigateTo(RootScreen.LegalContentViewer(LegalContentType.INFORMATION_ABOUT)) }
            is OpenFaqLink -> sideEffect { linkButtonHandler.launch("https://www.fuelapp.example/faq/payment-security") }
        }
    }

    /**
     * Turns a switch position into the stored enum: true gives ALLOWED and false gives DISALLOWED.
     */
    private fun consent(enabled: Boolean): DataConsent = if (enabled) ALLOWED else DISALLOWED

    /**
     * Each action replaces one flag through copy and leaves the other flag as it was.
     */
    override val stateReducer = reduce { previousState, currentAction ->
        when (currentAction) {
            is UpdateTrackingEnabled -> previousState.copy(trackingEnabled = currentAction.enabled)
            is UpdateCrashReportingEnabled -> previousState.copy(crashReportingEnabled = currentAction.enabled)
        }
    }
}
