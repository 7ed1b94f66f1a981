/*
 * Runs the add-payment-method web screen in MVI style. Intentions from the web flow become actions
 * that the reducer folds into state, and the same intention stream separately yields commands to
 * load the page or dismiss the screen. When the web flow reports an added method, or the user
 * retries, the use case runs and its outcome becomes refresh state, with a tracking event on
 * success. Page loads are sent as commands carrying the value from the access token stream.
 */
package com.ixtatia.bertha.android.app.ui.payment.add_method

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.data.auth.TokenStore
import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.tracking.Event
import com.ixtatia.bertha.android.app.tracking.Event.PaymentMethod.SourceScreen
import com.ixtatia.bertha.android.app.tracking.track
import com.ixtatia.bertha.android.app.ui.fillingstation_detail.FillingStationDetailController
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodAction.CompletedRefreshingPaymentMethods
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodAction.FailedLoadingWebpage
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodAction.FailedRefreshingPaymentMethods
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodAction.LoadingPageUrl
import com.ixtatia.bertha.android.app.ui.payment.add_method.AddPaymentMethodAction.StartedRefreshingPaymentMethods
import com.ixtatia.bertha.android.app.ui.settings.SettingsController
import com.ixtatia.bertha.android.app.usecase.payments.AddPaymentMethodUseCase
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Success
import com.ixtatia.bertha.android.lib.result.plainFailure
import com.ixtatia.bertha.android.lib.result.plainSuccess
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

class AddPaymentMethodViewModel @Inject constructor(
        private val userService: UserService,
        private val tokenStore: TokenStore,
        private val navigator: RootNavigator,
        private val addPaymentMethodUseCase: AddPaymentMethodUseCase
) : MviViewModel<AddPaymentMethodState, AddPaymentMethodIntention, AddPaymentMethodAction, AddPaymentMethodCommand>() {

    init {
        // Sent once on first view, tagged with the screen found on the navigator stack.
        onFirstView {
            track.event(Event.PaymentMethod.Webview(getOpenedFromTrackingParam()))
        }
    }

    override val intentionHandler = handleIntentions {
        return@handleIntentions when (it) {
            // These produce no actions here because the command streams below handle them: Init
            // loads the page and WebFlowCompleted dismisses.
            AddPaymentMethodIntention.Init,
            AddPaymentMethodIntention.WebFlowCompleted -> ignore()

            AddPaymentMethodIntention.WebFlowPaymentMethodAdded,
            AddPaymentMethodIntention.RetryRefresh -> {
                // startWith emits the started action first, so the reducer sets the refreshing
                // flag before the use case finishes; only a Success result is tracked.
                addPaymentMethodUseCase.execute().toObservable()
                        .map {
                            return@map when (it) {
                                is Success -> {
                                    track.event(Event.PaymentMethod.Added(getOpenedFromTrackingParam()))
                                    CompletedRefreshingPaymentMethods
                                }
                                is Failure -> {
                                    FailedRefreshingPaymentMethods
                                }
                            }
                        }.startWith(StartedRefreshingPaymentMethods)
            }

            AddPaymentMethodIntention.WebFlowError -> {
                Observable.just(FailedLoadingWebpage(errorRes = R.string.error_unknown_error, imageRes = R.drawable.ic_group_sad))
            }

            AddPaymentMethodIntention.WebFlowInternetError -> {
                Observable.just(FailedLoadingWebpage(errorTitleRes = R.string.error_network_offline_phone,
                        errorRes = R.string.error_network_reconnect, imageRes = R.drawable.ic_no_network))
            }

            AddPaymentMethodIntention.RetryReloadPage -> {
                // Acts only on LoggedIn states, and switchMap drops the previous token stream on
                // each new state. Empty tokens are filtered out, so the loading flag goes true at
                // once and turns false only when a token is present.
                userService.state
                        .filter { it is UserService.State.LoggedIn }
                        .switchMap {
                            tokenStore.accessTokens()
                        }
                        .filterSome()
                        .map {
                            LoadingPageUrl(false)
                        }.startWith(LoadingPageUrl(true))
            }
        }
    }

    // Screen the payment flow was opened from, reported with tracking events
    private fun getOpenedFromTrackingParam(): SourceScreen? {
        // Station detail is checked first, so it wins if both controllers are on the stack; the
        // result is null when neither is found.
        if (navigator.findController(FillingStationDetailController::class.java) != null)
            return Event.PaymentMethod.SourceScreen.stationDetail
        else if (navigator.findController(SettingsController::class.java) != null)
            return Event.PaymentMethod.SourceScreen.settings
        return null
    }

    override fun initialState(): AddPaymentMethodState = AddPaymentMethodState.initial()

    override fun commands(): Observable<AddPaymentMethodCommand> {
        // The three command streams are merged and read only intentions, never the reduced state.
        return Observable.merge(
                loadUrlCommands(),
                reloadUrlCommands(),
                dismissCommands()
        )
    }

    /**
     * LoadingPageUrl clears the error title and message but leaves errorImage unchanged.
     */
    override val stateReducer = reduce { prevState, action ->
        return@reduce when (action) {
            // Clearing refreshResult at the start keeps a previous outcome from showing while a
            // new refresh runs.
            StartedRefreshingPaymentMethods -> prevState.copy(isRefreshingPaymentMethods = true, refreshResult = null)
            CompletedRefreshingPaymentMethods -> prevState.copy(isRefreshingPaymentMethods = false, refreshResult = plainSuccess)
            FailedRefreshingPaymentMethods -> prevState.copy(isRefreshingPaymentMethods = false, refreshResult = plainFailure)

            is FailedLoadingWebpage -> prevState.copy(errorMessage = action.errorRes, errorMessageTitle = action.errorTitleRes, errorImage = action.imageRes)
            is LoadingPageUrl -> prevState.copy(errorMessage = null, errorMessageTitle = null, isLoadingPageUrl = action.loading)
        }
    }

    // The initial page is loaded only once
    private fun loadUrlCommands(): Observable<AddPaymentMethodCommand> {
        // take(1) applies to the resulting commands, so later token emissions after the first Init
        // produce no further LoadPage.
        return loadAddPaymentMethodPageUrl(
                intentions.ofType<AddPaymentMethodIntention.Init>().map { it })
                .take(1)
    }

    private fun reloadUrlCommands(): Observable<AddPaymentMethodCommand> {
        // Each RetryReloadPage switches to a fresh token subscription. Unlike the initial load,
        // this stream is not limited, so later token emissions send LoadPage again.
        return loadAddPaymentMethodPageUrl(
                intentions.ofType<AddPaymentMethodIntention.RetryReloadPage>().map { it })
    }

    private fun dismissCommands(): Observable<AddPaymentMethodCommand> {
        // Each WebFlowCompleted intention becomes one Dismiss command.
        return intentions
                .ofType<AddPaymentMethodIntention.WebFlowCompleted>()
                .map { AddPaymentMethodCommand.Dismiss }
    }

    private fun loadAddPaymentMethodPageUrl(source: Observable<AddPaymentMethodIntention>): Observable<AddPaymentMethodCommand> {
        // switchMap keeps only the latest intention's token stream alive. filterSome skips empty
        // tokens, so LoadPage is never sent without a token value.
        return source.switchMap { tokenStore.accessTokens() }
                .filterSome().map { AddPaymentMethodCommand.LoadPage(it) }
    }
}
