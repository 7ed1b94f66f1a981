/*
 * Drives the fueling summary screen. Init loads the summary through the use case; a failure
 * navigates to the error screen. A pay click becomes an auth command, and a successful auth result
 * intention starts payment through the fueling service, whose state stream routes to the success
 * or error screen. The persistence service's lastUserAction is read on Init and written on load
 * and on payment start, so a screen reloaded after payment began restarts payment without asking
 * again. Cancel and 3DS1 confirmation dialogs are commands derived from intentions, the current
 * screen state and the fueling service state.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary

import com.ixtatia.bertha.android.app.data.fueling.FuelingFlowPersistenceService
import com.ixtatia.bertha.android.app.data.fueling.FuelingService
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.navigateToPaymentError
import com.ixtatia.bertha.android.app.usecase.payments.GetFuelingSummaryUseCase
import com.ixtatia.bertha.android.app.usecase.payments.PaymentFlowAuthUseCase
import com.ixtatia.bertha.android.app.usecase.payments.toPaymentErrorType
import com.ixtatia.bertha.android.lib.extensions.just
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import io.reactivex.Observable
import javax.inject.Inject

class FuelingSummaryViewModel @Inject constructor(
    private val navigator: RootNavigator,
    private val linkButtonHandler: LinkButtonHandler,
    private val hoaInfoButtonHandler: HoaInfoButtonHandler,
    private val getFuelingSummaryUseCase: GetFuelingSummaryUseCase,
    private val paymentFlowAuthUseCase: PaymentFlowAuthUseCase,
    private val fuelingFlowPersistenceService: FuelingFlowPersistenceService,
    private val fuelingService: FuelingService
) : MviViewModel<FuelingSummaryState, FuelingSummaryIntention, FuelingSummaryAction, FuelingSummaryCommand>() {

    override fun initialState() = FuelingSummaryState()

    /**
     * ButtonPayClicked and CancelClicked reach ignore() here because requestAuthCommands and
     * cancelCommands handle them instead.
     */
    override val intentionHandler: (FuelingSummaryIntention) -> Observable<out FuelingSummaryAction> = handleIntentions {
        when (it) {
            FuelingSummaryIntention.Init -> {
                // switchMap unsubscribes the inner stream of an earlier result when the use case
                // emits again, including a running proceedWithPayment.
                getFuelingSummaryUseCase.execute().switchMap { result ->
                    when (result) {
                        is GetFuelingSummaryUseCase.Result.Success -> {
                            // A PaymentStarted marker means payment was already started in this
                            // flow, so the summary is shown and proceedWithPayment runs again with
                            // no auth command.
                            if (fuelingFlowPersistenceService.lastUserAction is FuelingFlowPersistenceService.UserAction.PaymentStarted) {
                                // user decided to start the payment, display summary first and then proceed with payment
                                Observable.merge(
                                    FuelingSummaryAction.ShowFuelingData(result.data).just(),
                                    proceedWithPayment()
                                )
                            } else {
                                // Overwrites any earlier marker for the current poiId, so a later
                                // Init only auto-starts payment after proceedWithPayment stores
                                // PaymentStarted.
                                fuelingFlowPersistenceService.lastUserAction = FuelingFlowPersistenceService.UserAction.SummaryViewed(fuelingFlowPersistenceService.poiId)
                                Observable.just(FuelingSummaryAction.ShowFuelingData(result.data))
                            }
                        }
                        is GetFuelingSummaryUseCase.Result.Failure -> {
                            // Navigation is a side effect inside switchMap; the empty stream
                            // leaves state unchanged.
                            navigator.navigateToPaymentError()
                            Observable.empty()
                        }
                    }
                }
            }
            is FuelingSummaryIntention.InfoClicked -> {
                // The emitter never emits or completes, so the handler is launched on subscription
                // and no action reaches the reducer.
                Observable.create {
                    hoaInfoButtonHandler.launch()
                }
            }
            is FuelingSummaryIntention.FaqClicked -> {
                Observable.create {
                    // Same pattern as InfoClicked: the link handler is launched on subscription
                    // and nothing is emitted.
                    linkButtonHandler.launch("http://www.fuel-pay.example/tipps")
                }
            }
            is FuelingSummaryIntention.AuthResult.PasswordAuthResult,
            is FuelingSummaryIntention.AuthResult.FingerprintAuthResult -> {
                // The cast is needed because a two-type when branch does not smart-cast to the
                // shared parent. A failed result emits nothing here; a failed fingerprint result
                // also yields a password prompt in requestAuthCommands.
                with(it as FuelingSummaryIntention.AuthResult) {
                    if (success) {
                        proceedWithPayment()
                    } else {
                        Observable.empty()
                    }
                }
            }
            else -> ignore()
        }
    }

    /**
     * Emits ShowPaymentInProgressDialog first, then on subscription stores PaymentStarted and
     * calls startPayment. ignoreElements drops every service state after its navigation side
     * effect, so no further actions follow, and the stream completes only when the service state
     * stream does.
     */
    internal fun proceedWithPayment(): Observable<FuelingSummaryAction> {
        return fuelingService.state
            .doOnNext { state ->
                if (state is FuelingService.State.PaymentSummary) {
                    // Any state other than PaymentSummary or Error causes no navigation.
                    navigator.navigateToPaymentSuccess()
                } else if (state is FuelingService.State.Error) {
                    navigator.navigateToPaymentError(state.type.toPaymentErrorType())
                }
            }
            .ignoreElements()
            .toObservable<FuelingSummaryAction>()
            .doOnSubscribe {
                // Stored before startPayment so that a later Init in this flow takes the
                // PaymentStarted branch.
                fuelingFlowPersistenceService.lastUserAction = FuelingFlowPersistenceService.UserAction.PaymentStarted(fuelingFlowPersistenceService.poiId)
                // Runs once per subscription. startWith has already emitted the dialog action by
                // this point.
                fuelingService.startPayment()
            }
            .startWith(FuelingSummaryAction.ShowPaymentInProgressDialog)
    }

    /**
     * Only two actions change state. paymentInProgress is never reset here, so once true it stays
     * true.
     */
    override val stateReducer: (FuelingSummaryState, FuelingSummaryAction) -> FuelingSummaryState = reduce { prevState, action ->
        when (action) {
            is FuelingSummaryAction.ShowFuelingData -> {
                // Keeps paymentInProgress, so a summary reload during payment does not clear the
                // flag.
                prevState.copy(station = action.data.station, pumpName = action.data.pumpName, details = action.data.details, method = action.data.method)
            }
            FuelingSummaryAction.ShowPaymentInProgressDialog -> {
                prevState.copy(paymentInProgress = true)
            }
            // The cancel dialog is shown through the ShowCancelDialog command, so state is left as
            // is.
            FuelingSummaryAction.ShowCancelPaymentDialog -> {
                prevState
            }
        }
    }

    /**
     * Commands bypass the reducer; each of the three sources keeps its own subscription.
     */
    override fun commands(): Observable<FuelingSummaryCommand> = Observable.mergeArray(
        requestAuthCommands(),
        cancelCommands(),
        payment3ds1VerificationCommands()
    )

    private fun payment3ds1VerificationCommands(): Observable<FuelingSummaryCommand> =
        fuelingService.state
            .filter {
                // Each Payment3DS1Required state produces one confirmation command.
                it is FuelingService.State.Payment3DS1Required
            }.flatMapSingle {
                // Reads the first item of the screen state for pump name and total, not the
                // service state.
                state.firstOrError()
            }.map {
                FuelingSummaryCommand.DisplayVerifyIdentityConfirmation(
                    pumpName = it.pumpName,
                    total = it.details.total
                )
            }

    /**
     * Each pay click picks fingerprint, password or an immediate success result from the use case
     * flags, and each failed fingerprint result falls back to a password prompt.
     */
    private fun requestAuthCommands(): Observable<FuelingSummaryCommand> = with(intentions) {
        val requestAuth = ofType(FuelingSummaryIntention.ButtonPayClicked::class.java)
            .map {
                // Flags are read on every click. For example, if shouldAuthenticatePayment is
                // false, the result is SendAuthResult(true) whatever the fingerprint flag says.
                if (paymentFlowAuthUseCase.shouldAuthenticatePayment) {
                    if (paymentFlowAuthUseCase.shouldUseFingerprintAuth) {
                        FuelingSummaryCommand.RequestFingerprintAuth
                    } else {
                        FuelingSummaryCommand.RequestPasswordAuth
                    }
                } else {
                    FuelingSummaryCommand.SendAuthResult(true)
                }
            }

        // Failed password results pass no filter here, so they produce no further prompt.
        val sendAuthenticationFallbackResult = ofType(FuelingSummaryIntention.AuthResult.FingerprintAuthResult::class.java)
            .filter { !it.success }
            .map { FuelingSummaryCommand.RequestPasswordAuth }
        Observable.merge(requestAuth, sendAuthenticationFallbackResult)
    }

    /**
     * Each cancel click reads the current state once, and switchMap drops a pending lookup when a
     * new click arrives.
     */
    fun cancelCommands(): Observable<FuelingSummaryCommand> =
        intentions
            .ofType(FuelingSummaryIntention.CancelClicked::class.java)
            .switchMap { _ ->
                state.firstOrError().toObservable().switchMap {
                    // While payment is in progress the cancel click is swallowed; otherwise a
                    // dialog with pump name and total is emitted.
                    if (it.paymentInProgress) {
                        Observable.empty<FuelingSummaryCommand>()
                    } else {
                        Observable.just(FuelingSummaryCommand.ShowCancelDialog(it.pumpName, it.details.total))
                    }
                }
            }
}

/**
 * Both edits happen in one editBackstack call, leaving the success screen directly above the
 * filling station detail screen.
 */
fun RootNavigator.navigateToPaymentSuccess() {
    editBackstack {
        popTo(RootScreen.FillingStationDetail::class.java)
        push(RootScreen.PaymentSuccess)
    }
}
