/*
 * Drives the legal-acceptance screen. Each user intention is turned into an Observable of actions
 * by intentionHandler. stateReducer then folds those actions into LegalAcceptanceState, starting
 * from initialState. Only ChangeAcceptance produces an action. The other intentions run side
 * effects, such as navigating, saving the acceptance or launching the info handler, and emit
 * nothing, so they leave the state unchanged.
 */
package com.ixtatia.bertha.android.app.ui.legal

import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalAcceptanceStatus
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentService
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentType
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import io.reactivex.Observable
import javax.inject.Inject

class LegalAcceptanceViewModel @Inject constructor(
    private val rootNavigator: RootNavigator,
    private val legalContentService: LegalContentService,
    private val hoaInfoButtonHandler: HoaInfoButtonHandler
) : MviViewModel<LegalAcceptanceState, LegalAcceptanceIntention, LegalAcceptanceAction, Unit>() {

    override fun initialState() = LegalAcceptanceState.initial()

    override val intentionHandler = handleIntentions { intention ->
        when (intention) {
            is LegalAcceptanceIntention.ChangeAcceptance -> Observable.just(LegalAcceptanceAction.ChangeAcceptance(intention.accepted))
            // Observable.create runs its block when the stream is subscribed, so navigation
            // happens at that point. The emitter is never called, so this stream neither emits nor
            // completes.
            LegalAcceptanceIntention.ViewTermsOfUse -> Observable.create {
                rootNavigator.navigateTo(
                    RootScreen.LegalContentViewer(LegalContentType.TERMS_OF_USE)
                )
            }
            LegalAcceptanceIntention.ViewPrivacyPolicy -> Observable.create {
                rootNavigator.navigateTo(
                    RootScreen.LegalContentViewer(
                        LegalContentType.DATA_PROTECTION_NOTICE
                    )
                )
            }
            LegalAcceptanceIntention.ViewWhatsChanged -> Observable.create {
                rootNavigator.navigateTo(RootScreen.TermsOfUseWhatsChanged)
            }
            // Navigation to Explore is attached with doOnComplete, so it happens only after the
            // acceptance status has been stored successfully. If the update fails, navigation is
            // skipped and the error travels down the stream.
            LegalAcceptanceIntention.Continue -> legalContentService
                .updateLegalAcceptanceStatus(LegalAcceptanceStatus.ACCEPTED)
                .doOnComplete { rootNavigator.navigateTo(RootScreen.Explore, true) }
                .toObservable()
            LegalAcceptanceIntention.GetInfo -> Observable.create<LegalAcceptanceAction> {
                hoaInfoButtonHandler.launch()
            }
        }
    }

    /**
     * copy keeps every other field of the previous state and replaces only acceptedChecked.
     */
    override val stateReducer = reduce { state, action ->
        when (action) {
            is LegalAcceptanceAction.ChangeAcceptance -> state.copy(acceptedChecked = action.accepted)
        }
    }
}
