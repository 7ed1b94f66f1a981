/*
 * Drives the rating banner's state. The state machine's boolean stream becomes ShowBanner or
 * HideBanner actions, user intentions become tracking calls plus state machine events, and the
 * reducer folds both into Hidden or Visible(page). The state machine works in both directions: it
 * decides visibility and receives the event from every click. Mood answers switch the page
 * directly, while dismiss, feedback and rate run only side effects and emit no action.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner

import com.ixtatia.bertha.android.app.data.appratingbanner.AppRatingBannerStateMachine
import com.ixtatia.bertha.android.app.data.appratingbanner.BannerEvent
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.common.emails.AndroidIntentFeedbackEmails
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmailType
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.AppRatingBannerAction.HideBanner
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.AppRatingBannerAction.ShowBanner
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.AppRatingBannerAction.ShowPage
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.AppRatingBannerIntention.DismissClicked
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.AppRatingBannerIntention.HappyClicked
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.AppRatingBannerIntention.RateAppClicked
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.AppRatingBannerIntention.SendFeedbackClicked
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.AppRatingBannerIntention.UnhappyClicked
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.BannerPage.Happy
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.BannerPage.MoodCheck
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.appratingbanner.BannerPage.Sad
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import io.reactivex.Observable
import javax.inject.Inject

class AppRatingBannerViewModel @Inject constructor(
        private val appRatingBannerStateMachine: AppRatingBannerStateMachine,
        private val playStoreOpener: PlayStoreOpener,
        private val feedbackEmails: AndroidIntentFeedbackEmails
) : MviViewModel<AppRatingBannerState, AppRatingBannerIntention, AppRatingBannerAction, Unit>() {

    override fun initialState(): AppRatingBannerState.Hidden = AppRatingBannerState.initial()

    /**
     * Each showBanner value maps to one action, so true followed by true yields two ShowBanner
     * actions; the reducer makes the second one harmless.
     */
    override fun extraActions(): Observable<AppRatingBannerAction> =
            appRatingBannerStateMachine.showBanner
                .map { show -> if (show) ShowBanner else HideBanner }

    override val stateReducer = reduce { state: AppRatingBannerState, action: AppRatingBannerAction ->
        when (action) {
            is ShowPage -> AppRatingBannerState.Visible(action.page)
            // Only Hidden becomes Visible(MoodCheck). If the banner is already on Visible(Happy),
            // a repeated ShowBanner keeps that page instead of restarting the mood question.
            ShowBanner -> if (state == AppRatingBannerState.Hidden) AppRatingBannerState.Visible(MoodCheck) else state
            // Hides from any page and drops which page was shown.
            HideBanner -> AppRatingBannerState.Hidden
        }
    }

    override val intentionHandler = handleIntentions { intention ->
        when (intention) {
            // Tracking and dispatch run when this branch is evaluated, before the returned action
            // is reduced into Visible(Happy).
            HappyClicked -> {
                track.event(Event.Rating.Positive)
                appRatingBannerStateMachine.dispatch(BannerEvent.HappyExperience)
                Observable.just(ShowPage(Happy))
            }
            UnhappyClicked -> {
                track.event(Event.Rating.Negative)
                appRatingBannerStateMachine.dispatch(BannerEvent.UnhappyExperience)
                Observable.just(ShowPage(Sad))
            }
            // Observable.create runs its block on subscription and never calls onNext, so no
            // action follows. The banner changes only if showBanner emits afterwards.
            DismissClicked -> Observable.create {
                appRatingBannerStateMachine.dispatch(BannerEvent.Dismissed)
            }
            // The dispatch comes before the mail app opens, and both run on subscription.
            SendFeedbackClicked -> Observable.create {
                appRatingBannerStateMachine.dispatch(BannerEvent.SendFeedbackClicked)
                feedbackEmails.openFeedbackEmail(FeedbackEmailType.General)
            }
            RateAppClicked -> Observable.create {
                appRatingBannerStateMachine.dispatch(BannerEvent.RateAppClicked)
                playStoreOpener.openAppPageInPlayStore()
            }
        }
    }
}
