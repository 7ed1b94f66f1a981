/*
 * Drives an in-app payment web flow for one station id. UI intentions become actions that the
 * reducer folds into PaymentFlowState. Separately, commands() merges streams that tell the view to
 * load the page, ask for fingerprint or password authentication, send the auth result back, show a
 * fingerprint hint or dismiss. Init first waits for a settled user state and may swap the screen
 * out. The current flow step is read from the flow URL's query parameters plus the stored auth
 * result; it gates cancelling and is attached to tracking events.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_flow

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.common.LinkButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.usecase.payments.PaymentFlowAuthUseCase
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.gojuno.koptional.None
import com.gojuno.koptional.toOptional
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.ofType
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import okhttp3.HttpUrl
import timber.log.Timber

class PaymentFlowViewModel @Inject constructor(private val userService: UserService,
                                               private val rootNavigator: RootNavigator,
                                               private val linkButtonHandler: LinkButtonHandler,
                                               private val hoaInfoButtonHandler: HoaInfoButtonHandler,
                                               private val paymentFlowAuthUseCase: PaymentFlowAuthUseCase
) :
        MviViewModel<PaymentFlowState, PaymentFlowIntention, PaymentFlowAction, PaymentFlowCommand>()
{

    override fun initialState() = PaymentFlowState.initial()

    override val intentionHandler = handleIntentions { intention ->
        when {
            intention is PaymentFlowIntention.Init -> {
                // Uses only the first non-Loading user state to decide whether to navigate away.
                // ignoreElements means this branch feeds no actions to the reducer.
                userService.state
                        .filter { it !is UserService.State.Loading }
                        .take(1)
                        .doOnNext { navigateAwayIfUserCantPay(it, intention.poiId) }
                        .ignoreElements().toObservable()
            }
            intention is PaymentFlowIntention.AuthResult -> {
                var actions: Observable<PaymentFlowAction> = Observable.just(PaymentFlowAction.PaymentAuthResult(intention.success))
                if (intention.success) {
                    // startWith puts HideCancelButton ahead of the result, so the cancel button is
                    // already hidden when hasUserAuthenticated turns true.
                    actions = actions.startWith(PaymentFlowAction.HideCancelButton)
                }
                actions
            }
            intention is PaymentFlowIntention.WebFlowUrlChange -> {
                Observable.just(PaymentFlowAction.PaymentFlowUrlChange(intention.url))
            }
            intention is PaymentFlowIntention.WebFlowError -> Observable.just(PaymentFlowAction.FailedLoadingWebpage(R.string.error_unknown_error))
            intention is PaymentFlowIntention.WebFlowInternetError -> Observable.just(PaymentFlowAction.FailedLoadingWebpage(R.string.error_network_error))
            intention is PaymentFlowIntention.RetryLoadPage -> Observable.just(PaymentFlowAction.StartedLoadingWebpage)
            intention is PaymentFlowIntention.CancelPaymentFlowClicked -> {
                // Reads the current state once. A completed or confirming flow yields an empty
                // stream, so no dialog appears. A completed flow is dismissed instead by
                // paymentCancelledCommands, which listens to the same intention.
                state.firstOrError()
                        .filter { !isPaymentFlowCompleted(it) && !isPaymentFlowConfirming(it) }
                        .map { PaymentFlowAction.ShowCancelConfirmation }
                        .toObservable()
            }
            intention is PaymentFlowIntention.CancelPaymentFlowDismissed -> Observable.just(PaymentFlowAction.HideCancelConfirmation)
            // The create block launches the link and never calls onNext or onComplete, so it adds
            // no actions.
            intention is PaymentFlowIntention.FaqClicked -> Observable.create<PaymentFlowAction> { linkButtonHandler.launch("http://www.fuel-app.example/tipps") }
            intention is PaymentFlowIntention.InfoClicked -> Observable.create<PaymentFlowAction> { hoaInfoButtonHandler.launch() }
            else -> ignore()
        }
    }


    /**
     * Any action type without a branch here throws, so each new PaymentFlowAction needs a case.
     */
    override val stateReducer = reduce { prevState, action ->
        when {
            action is PaymentFlowAction.PaymentAuthResult -> prevState.copy(hasUserAuthenticated = action.success)
            action is PaymentFlowAction.PaymentFlowUrlChange ->prevState.copy(flowUrl = action.url)
            action is PaymentFlowAction.StartedLoadingWebpage ->prevState.copy(errorMessage = null)
            action is PaymentFlowAction.FailedLoadingWebpage -> prevState.copy(errorMessage = action.errorRes)
            action == PaymentFlowAction.ShowCancelConfirmation -> prevState.copy(showCancelConfirmationDialog = true)
            action == PaymentFlowAction.HideCancelConfirmation -> prevState.copy(showCancelConfirmationDialog = false)
            action == PaymentFlowAction.HideCancelButton -> prevState.copy(hideCancelButton = true)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun commands(): Observable<PaymentFlowCommand> =
            Observable.mergeArray(
                    loadPageCommands(),
                    dismissScreenCommands(),
                    requestAuthCommands(),
                    authResultCommands(),
                    paymentCancelledCommands(),
                    confirmCancelCommands())

    /**
     * combineLatest pairs each station id with the token. The token stream emits once, so every
     * RetryLoadPage after it re-emits LoadPage with that same token. No page loads until both
     * sides have a value. Only the first Init counts.
     */
    private fun loadPageCommands() = dismissScreenOnTimeout(
            Observable.combineLatest(
                    Observable.merge(
                            intentions.ofType<PaymentFlowIntention.Init>().map { it.poiId }.take(1),
                            intentions.ofType<PaymentFlowIntention.RetryLoadPage>().map { it.poiId }),
                    getPayAtPumpToken().toObservable(),
                    BiFunction<String, String, WebviewParameters> { poiId, token ->
                        WebviewParameters(
                                poiId,
                                token)
                    }).map { PaymentFlowCommand.LoadPage(it.payAtPumpToken, it.poiId)
            }
    )

    /**
     * Only LoggedIn states are used. A user with no pay-at-pump token is tracked as not authorized
     * and skipped, and the first non-null token wins. If none arrives within 10 seconds of
     * subscribing, the TimeoutException is turned into Dismiss by dismissScreenOnTimeout.
     */
    private fun getPayAtPumpToken() =
    userService.state.ofType<UserService.State.LoggedIn>()
            .map { it.user.pay_at_pump_token.toOptional() }
            .doOnNext { if (it is None) track.event(Event.PaymentFlow.PayFailureNotAuthorized) }
            .filterSome()
            .firstOrError()
            .timeout(10, TimeUnit.SECONDS)

    /**
     * Reacts to the first WebFlowDone only. It snapshots the state so the close event carries the
     * step at that moment.
     */
    private fun dismissScreenCommands() =
            intentions.ofType<PaymentFlowIntention.WebFlowDone>()
                    .take(1)
                    .flatMapSingle { state.firstOrError() }
                    .doOnNext {
                        track.event(Event.PaymentFlow.PaymentClose(paymentFlowCurrentState(it)))
                    }
                    .map { if (paymentFlowAuthUseCase.shouldSeeFingerprintHint) PaymentFlowCommand.DisplayFingerprintHint else PaymentFlowCommand.Dismiss }
                    .doOnNext { paymentFlowAuthUseCase.completedPaymentFlow() }

    /**
     * The cast joins the two branches, whose mapped command subtypes differ, into one stream type.
     */
    private fun requestAuthCommands() = Observable.merge(
    intentions.ofType<PaymentFlowIntention.WebFlowRequestedAuthentication>()
            .map {
                when{
                    // Fingerprint is preferred when both checks pass. When no authentication is
                    // required, the web flow gets a success result directly, with no prompt.
                    paymentFlowAuthUseCase.shouldAuthenticatePayment -> if(paymentFlowAuthUseCase.shouldUseFingerprintAuth) PaymentFlowCommand.RequestFingerprintAuth else PaymentFlowCommand.RequestPasswordAuth
                    else -> PaymentFlowCommand.SendAuthResult(true)
                }} as Observable<PaymentFlowCommand>,
            intentions.ofType<PaymentFlowIntention.AuthResult.FingerprintAuthResult>()
                    .filter{!it.success}
                    .map{PaymentFlowCommand.RequestPasswordAuth}
    )

    /**
     * A failed fingerprint is not sent back. requestAuthCommands turns it into a password prompt
     * instead. A password result is sent whether it succeeded or not.
     */
    private fun authResultCommands() = Observable.merge(
            intentions.ofType<PaymentFlowIntention.AuthResult.FingerprintAuthResult>().filter { it.success },
            intentions.ofType<PaymentFlowIntention.AuthResult.PasswordAuthResult>()
    ).map { PaymentFlowCommand.SendAuthResult(it.success) }

    /**
     * Both redirects pass PaymentFlow(poiId) as the follow-up screen, so the user returns here
     * after logging in or adding a payment method.
     */
    internal fun navigateAwayIfUserCantPay(state: UserService.State, poiId: String) {
        val screenAfterAuth = RootScreen.PaymentFlow(poiId)
        when (state) {
            UserService.State.LoggedOut -> {
                rootNavigator.replaceCurrentController(RootScreen.AuthHome(afterAuth = screenAfterAuth))
            }
            is UserService.State.LoggedIn -> {
                if (!state.user.has_payment_token) {
                    rootNavigator.replaceCurrentController(RootScreen.AddPaymentMethod(afterSuccess = screenAfterAuth))
                }
                // else: has a payment token, proceed with payment flow
            }
            is UserService.State.Loading -> throw AssertionError("Loading should have been filtered out above.")
        }
    }

    private fun dismissScreenOnTimeout(commands: Observable<PaymentFlowCommand>) =
            commands.onErrorReturn {
                if (it is TimeoutException) {
                    Timber.d("AuthState handling timeout")
                    PaymentFlowCommand.Dismiss
                } else {
                    throw it
                }
            }

    // Cancelling an already completed flow dismisses the screen without asking for confirmation
    private fun paymentCancelledCommands() =
            intentions.ofType<PaymentFlowIntention.CancelPaymentFlowClicked>()
                    .flatMapSingle { state.firstOrError() }
                    .filter { isPaymentFlowCompleted(it) }
                    .doOnNext {
                        // Logs the step the flow was at, which is always the completed step
                        // because of the filter above.
                        trackPaymentCancelled(it)
                    }
                    .map { PaymentFlowCommand.Dismiss }

    /**
     * Compares the step derived from the current flow URL and auth flag.
     */
    internal fun isPaymentFlowCompleted(state: PaymentFlowState): Boolean = paymentFlowCurrentState(state) == Event.PaymentFlow.FlowCurrentStep.completed

    internal fun isPaymentFlowConfirming(state: PaymentFlowState): Boolean = paymentFlowCurrentState(state) == Event.PaymentFlow.FlowCurrentStep.confirmation

    /**
     * Once the user confirms in the dialog, the screen is dismissed whatever step the flow is at.
     */
    private fun confirmCancelCommands() =
            intentions.ofType<PaymentFlowIntention.CancelPaymentFlowConfirmed>()
                    .flatMapSingle { state.firstOrError() }
                    .doOnNext {
                        trackPaymentCancelled(it)
                    }
                    .map { PaymentFlowCommand.Dismiss }

    /**
     * The parameter is the state snapshot whose step is reported.
     */
    private fun trackPaymentCancelled(it: PaymentFlowState) {
        track.event(Event.PaymentFlow.PaymentCancel(
                paymentFlowCurrentState(it)))
    }

    /**
     * For example, a URL with pumpId=3 and done=true gives hasPumpId true and done true. These are
     * passed with hasUserAuthenticated to flowCurrentStep. A null URL, or one HttpUrl cannot
     * parse, gives unkown. The return inside the catch leaves the whole function, not just the let
     * block.
     */
    private fun paymentFlowCurrentState(state: PaymentFlowState): Event.PaymentFlow.FlowCurrentStep {
        return state.flowUrl?.let { url ->
            val httpUrl = try {
                HttpUrl.get(url)
            } catch (e: IllegalArgumentException) {
                return Event.PaymentFlow.FlowCurrentStep.unkown
            }
            val hasPumpId = httpUrl.queryParameter("pumpId") != null
            val done = httpUrl.queryParameter("done") == "true"
            Event.PaymentFlow.flowCurrentStep(hasPumpId, done, state.hasUserAuthenticated)
        } ?: Event.PaymentFlow.FlowCurrentStep.unkown
    }

    /**
     * Holds the pair combineLatest builds before it is mapped into LoadPage.
     */
    private class WebviewParameters(val poiId: String,
                                    val payAtPumpToken: String)
}
