/*
 * Decides which screen the main view opens with. First the first-launch event is tracked once.
 * Then the onboarding-completed flag is read, and only when it is true does the legal acceptance
 * status choose between a re-acceptance screen and the screen the payment flow coordinator
 * restores with a back stack. The caller owns the returned Disposable and must dispose it along
 * with the view. The observeOnOptional helpers let the caller pick the delivery thread or keep the
 * upstream one.
 */
package com.ixtatia.bertha.android.app.ui

import com.ixtatia.bertha.android.app.data.onboarding.OnboardingCompletedService
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.FirstAppLaunchTrackedPref
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.legal.ReAcceptanceState
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentFlowCoordinator
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalAcceptanceStatus
import com.ixtatia.bertha.android.lib.ldsswrapper.LegalContentService
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Picks the first screen: the onboarding until it is completed, the re-acceptance screen when
 * changed terms or privacy policy are due, otherwise Explore with an interrupted fueling restored
 * on top of it.
 */
class MainCoordinator @Inject constructor(
    private val onboardingCompletedService: OnboardingCompletedService,
    private val legalContentService: LegalContentService,
    @FirstAppLaunchTrackedPref private val firstAppLaunchTrackedPref: Preference<Boolean>,
    private val paymentFlowCoordinator: PaymentFlowCoordinator
) {

    fun showInitialScreen(view: MainView, observeOnScheduler: Scheduler?): Disposable {
        // Runs synchronously before the subscription, so the event is recorded even if the
        // returned Disposable is disposed at once.
        trackFirstAppLaunch()

        return onboardingCompletedService.isCompleted()
            .observeOnOptional(observeOnScheduler)
            .subscribe { completed ->
                if (!completed) {
                    view.showScreen(RootScreen.Onboarding)
                } else {
                    // The legal status is read synchronously inside the callback, on whatever
                    // thread observeOnOptional delivered to. Any status other than the three
                    // re-acceptance ones falls through to the restored screen.
                    when (legalContentService.legalAcceptanceStatus()) {
                        LegalAcceptanceStatus.IN_NEED_OF_REACCEPTANCE ->
                            view.showScreen(RootScreen.LegalAcceptance(ReAcceptanceState.ALL))
                        LegalAcceptanceStatus.IN_NEED_OF_REACCEPTANCE_TOU_ONLY ->
                            view.showScreen(RootScreen.LegalAcceptance(ReAcceptanceState.TOU_ONLY))
                        LegalAcceptanceStatus.IN_NEED_OF_REACCEPTANCE_PP_ONLY ->
                            view.showScreen(RootScreen.LegalAcceptance(ReAcceptanceState.PP_ONLY))
                        else -> view.showScreenWithBackStack(paymentFlowCoordinator.restoreToScreen())
                    }
                }
            }
    }

    private fun trackFirstAppLaunch() {
        // The flag is set only after the event is sent, so FirstAppLaunch is tracked once for as
        // long as the preference keeps its value.
        if (!firstAppLaunchTrackedPref.get()) {
            track.event(Event.FirstAppLaunch)
            firstAppLaunchTrackedPref.set(true)
        }
    }
}

/**
 * observeOn, or the stream unchanged when no scheduler is given.
 */
fun <T> Observable<T>.observeOnOptional(scheduler: Scheduler?): Observable<T> =
    if (scheduler == null) this else observeOn(scheduler)

fun <T> Single<T>.observeOnOptional(scheduler: Scheduler?): Single<T> =
    if (scheduler == null) this else observeOn(scheduler)
