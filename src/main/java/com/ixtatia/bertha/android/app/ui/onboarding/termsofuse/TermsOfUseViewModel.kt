/*
 * Drives the onboarding terms-of-use screen as an MVI view model. User intentions become either
 * actions for the reducer or side effects such as navigation, and the legal content service's
 * loading stream feeds the same reducer through extra actions. Continuing records the legal
 * acceptance, then activates fetched feature flags and opens fuel type selection.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.termsofuse

import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.featureflags.FeatureFlagger
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalAcceptanceStatus
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentService
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentType
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import io.reactivex.Observable
import javax.inject.Inject

class TermsOfUseViewModel @Inject constructor(
    private val rootNavigator: RootNavigator,
    private val legalContentService: LegalContentService,
    private val hoaInfoButtonHandler: HoaInfoButtonHandler,
    private val featureFlagger: FeatureFlagger
) : MviViewModel<TermsOfUseState, TermsOfUseIntention, TermsOfUseAction, Unit>() {

    init {
        // Tracking is tied to the first view rather than to construction of the view model.
        onFirstView {
            track.event(Event.Onboarding.Started)
        }
    }

    override val intentionHandler = handleIntentions {
        when (it) {
            is TermsOfUseIntention.AcceptTermsOfUse -> Observable.just(
                TermsOfUseAction.UpdateTermsOfUseAccepted(it.accepted)
            )

            // The emitter is never called, so this stream emits no action and never completes;
            // navigation happens as a side effect when it is subscribed.
            TermsOfUseIntention.ViewEula -> Observable.create {
                rootNavigator.navigateTo(
                    RootScreen.LegalContentViewer(LegalContentType.TERMS_OF_USE)
                )
            }

            TermsOfUseIntention.ViewDataProtection -> Observable.create {
                rootNavigator.navigateTo(
                    RootScreen.LegalContentViewer(LegalContentType.DATA_PROTECTION_NOTICE)
                )
            }

            // complete() runs only when the acceptance update completes successfully, so a failed
            // update triggers no navigation from here.
            TermsOfUseIntention.Continue -> legalContentService.updateLegalAcceptanceStatus(LegalAcceptanceStatus.ACCEPTED)
                .doOnComplete { complete() }.toObservable()

            TermsOfUseIntention.GetInfo -> Observable.create {
                hoaInfoButtonHandler.launch()
            }
        }
    }

    /**
     * Only `termsOfUseAccepted` and `ldssLoading` change here. Other fields keep their initial values.
     */
    override val stateReducer = reduce { state: TermsOfUseState, action: TermsOfUseAction ->
        when (action) {
            is TermsOfUseAction.UpdateTermsOfUseAccepted -> state.copy(termsOfUseAccepted = action.accepted)
            is TermsOfUseAction.UpdateLdssLoadingState -> state.copy(ldssLoading = action.loading)
        }
    }

    override fun initialState(): TermsOfUseState = TermsOfUseState.initial()

    /**
     * Each loading value from the service becomes an action, so `ldssLoading` in state follows the
     * service.
     */
    override fun extraActions(): Observable<TermsOfUseAction> =
        legalContentService.isLoadingLegalContent().map { TermsOfUseAction.UpdateLdssLoadingState(it) }

    /**
     * Fetched feature flags are activated before navigating to the fuel type selector.
     */
    private fun complete() {
        featureFlagger.activateFetched()
        rootNavigator.navigateTo(RootScreen.OnboardingFuelTypeSelector)
    }
}
