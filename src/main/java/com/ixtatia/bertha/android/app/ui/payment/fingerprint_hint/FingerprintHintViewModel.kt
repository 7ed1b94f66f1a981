/*
 * Drives the fingerprint hint screen: user intentions either run side effects or become one-off
 * commands to the view, and no screen state is kept (the state type is Unit). The intention
 * handler stores the fingerprint-enabled preference, launches the info handler or opens the
 * payment feedback email. commands() turns an enable click into a fingerprint request and turns a
 * dismiss click or a successful result into a dismiss. So a successful result is seen twice: once
 * to save the preference and once to close the screen.
 */
package com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint

import com.ixtatia.bertha.android.app.data.profile.FingerprintAuthEnabledPref
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmailType
import com.ixtatia.bertha.android.app.ui.common.emails.FeedbackEmails
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

class FingerprintHintViewModel @Inject constructor(
        private val feedbackEmails: FeedbackEmails,
        private val hoaInfoButtonHandler: HoaInfoButtonHandler,
        @FingerprintAuthEnabledPref private val fingerprintAuthPref: Preference<Boolean>
) : MviViewModel<Unit, FingerprintHintIntention, FingerprintHintAction, FingerprintHintCommand>() {

    override val intentionHandler: (FingerprintHintIntention) -> Observable<out FingerprintHintAction> =
        handleIntentions { intention ->
            return@handleIntentions when (intention) {
                is FingerprintHintIntention.FingerprintAuthResult -> {
                    // The work runs when this is subscribed and emits no action. Only a successful
                    // result stores true; a failed result leaves the preference as it was.
                    Observable.create {
                        if (intention.success)
                            fingerprintAuthPref.set(true)
                    }
                }
                is FingerprintHintIntention.InfoClicked -> {
                    Observable.create {
                        hoaInfoButtonHandler.launch()
                    }
                }
                is FingerprintHintIntention.HelpClicked -> {
                    Observable.create {
                        feedbackEmails.openFeedbackEmail(FeedbackEmailType.Payment)
                    }
                }
                else -> ignore()
            }
        }

    /**
     * The state is always Unit, so there is nothing for the reducer to change.
     */
    override val stateReducer: (Unit, FingerprintHintAction) -> Unit = reduce { oldState: Unit, action: FingerprintHintAction ->

    }

    override fun initialState(): Unit = Unit

    override fun commands(): Observable<FingerprintHintCommand> {
        val requestFingerprintAuth = intentions.ofType<FingerprintHintIntention.EnableClicked>()
                .map { FingerprintHintCommand.RequestFingerprintAuth }
        val dismiss = intentions.ofType<FingerprintHintIntention.DismissClicked>().map { FingerprintHintCommand.Dismiss }
        // A failed result is filtered out here, so the screen stays open and the user can try
        // enabling again.
        val authenticated = intentions.ofType<FingerprintHintIntention.FingerprintAuthResult>()
                .filter { it.success }
                .map { FingerprintHintCommand.Dismiss }
        return Observable.merge(requestFingerprintAuth, dismiss, authenticated)
    }
}
