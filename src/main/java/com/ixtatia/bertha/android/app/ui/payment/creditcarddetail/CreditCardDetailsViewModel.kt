/*
 * Runs a credit card details screen as an MVI view model: intentions become streams of actions,
 * and the reducer folds those actions into CreditCardDetailsState. Init loads a payment method
 * from the service. Through extraActions, Init also stores the redirect screen it carries. Both
 * delete confirmations read the card from the current state, call the delete use case, pair the
 * result with the stored redirect, navigate on success and then map the outcome to a dialog
 * action. Each load or delete stream begins with Loading.
 */
package com.ixtatia.bertha.android.app.ui.payment.creditcarddetail

import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService.State
import com.ixtatia.bertha.android.app.navigation.NavigationEventEmitter
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.PaymentMethodNavigationEvent
import com.ixtatia.bertha.android.app.usecase.payments.DeletePaymentMethodUseCase
import com.ixtatia.bertha.android.lib.extensions.mapIfNotNull
import com.ixtatia.bertha.android.lib.mvi.MviViewModel
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Result
import com.ixtatia.bertha.android.lib.result.Success
import io.reactivex.Observable
import javax.inject.Inject

class CreditCardDetailsViewModel @Inject constructor(
    private val paymentMethodService: PaymentMethodService,
    private val hoaInfoButtonHandler: HoaInfoButtonHandler,
    private val navigator: RootNavigator,
    private val deleteUseCase: DeletePaymentMethodUseCase,
    private val navigationEvents: NavigationEventEmitter
) : MviViewModel<CreditCardDetailsState, CreditCardDetailsIntention, CreditCardDetailsAction, Unit>() {

    override fun initialState(): CreditCardDetailsState {
        return CreditCardDetailsState.Initial
    }

    /**
     * Each Init also produces an OnDeleteSuccessRedirect action so the redirect is kept in state;
     * after a delete, retrieveRedirectScreenWithDeletionResult reads it back from there.
     */
    override fun extraActions(): Observable<CreditCardDetailsAction> {
        return intentions.ofType(CreditCardDetailsIntention.Init::class.java)
            .map {
                CreditCardDetailsAction.OnDeleteSuccessRedirect(it.onDeleteSuccessRedirect)
            }
    }

    override val intentionHandler = handleIntentions { intention ->
        when (intention) {
            is CreditCardDetailsIntention.Init -> {
                loadPaymentMethods()
            }
            CreditCardDetailsIntention.GetInformation -> sideEffect {
                hoaInfoButtonHandler.launch()
            }
            CreditCardDetailsIntention.DeleteClicked ->
                Observable.just(CreditCardDetailsAction.ShowDeleteDialog(show = true))
            CreditCardDetailsIntention.DismissDeleteClicked -> Observable.just(
                CreditCardDetailsAction.ShowDeleteDialog(show = false))
            is CreditCardDetailsIntention.ConfirmRetryClicked ->
                deleteCreditCard()
                    .retrieveRedirectScreenWithDeletionResult()
                    .onSuccessOpenNextScreen()
                    .map<CreditCardDetailsAction> {
                        // On a retry, success closes the retry dialog and failure keeps it shown,
                        // so the user can try again.
                        when (it.deleteResult) {
                            is Success -> {
                                CreditCardDetailsAction.ShowDeleteRetryDialog(show = false)
                            }
                            is Failure -> {
                                CreditCardDetailsAction.ShowDeleteRetryDialog(show = true)
                            }
                        }
                    }
                    .onStartDeletion()
            CreditCardDetailsIntention.DismissRetryClicked -> Observable.just(
                CreditCardDetailsAction.ShowDeleteRetryDialog(show = false))
            is CreditCardDetailsIntention.ConfirmDeleteClicked ->
                deleteCreditCard()
                    .retrieveRedirectScreenWithDeletionResult()
                    .onSuccessOpenNextScreen()
                    .map {
                        // On the first confirm, success closes the delete dialog and failure
                        // switches to the retry dialog.
                        when (it.deleteResult) {
                            is Success -> {
                                CreditCardDetailsAction.ShowDeleteDialog(show =
                                false)
                            }
                            is Failure -> {
                                CreditCardDetailsAction.ShowDeleteRetryDialog(show = true)
                            }
                        }
                    }
                    .onStartDeletion()
        }
    }

    /**
     * startWith emits Loading before the delete stream is subscribed, so the reducer enters
     * loading before any result arrives.
     */
    private fun Observable<CreditCardDetailsAction>.onStartDeletion()
        : Observable<CreditCardDetailsAction> =
        startWith(CreditCardDetailsAction.Loading)

    private fun Observable<Result<Any, Any>>.retrieveRedirectScreenWithDeletionResult()
        : Observable<DeleteResultAndRedirect> {
        // For each delete result, the first emission of state supplies the redirect as it stands
        // at that moment; firstOrError fails the stream if state completes without emitting.
        return flatMapSingle { deleteResult ->
            state.firstOrError().map { currentState ->
                DeleteResultAndRedirect(deleteResult , currentState.onDeleteSuccessRedirect)
            }
        }
    }

    private fun Observable<DeleteResultAndRedirect>.onSuccessOpenNextScreen()
        : Observable<DeleteResultAndRedirect> {
        // Navigation runs here as a side effect in doOnNext, before the later map turns the same
        // result into a dialog action; failures pass through without navigating.
        return doOnNext { (result, nextScreen) ->
            if (result is Success) {
                this@CreditCardDetailsViewModel.openNextScreen(nextScreen)
            }
        }
    }

    private fun openNextScreen(screen: RootScreen?) {
        // A null redirect means Init carried no screen, so a PaymentMethodDeleted event is emitted
        // instead of replacing the current controller.
        if (screen != null) {
            navigator.replaceCurrentController(screen)
        } else {
            navigationEvents.emit(PaymentMethodNavigationEvent.PaymentMethodDeleted)
        }
    }

    /**
     * take(1) limits each confirmation to a single delete call for one payment method's id, even
     * though state keeps emitting.
     */
    private fun deleteCreditCard(): Observable<Result<Any, Any>> {
        return state
            .mapIfNotNull { state -> state.paymentMethod }
            .take(1)
            .flatMapSingle { deleteUseCase.delete(id = it.id) }
    }

    /**
     * Ignores every service state except Data and stops after the first one, so later updates to
     * the payment methods do not refresh the screen.
     */
    private fun loadPaymentMethods(): Observable<CreditCardDetailsAction> {
        return paymentMethodService.paymentMethods
               .filter { it is State.Data }
               .take(1)
               .flatMap(::handlePaymentMethodsState)
               .startWith(CreditCardDetailsAction.Loading)
    }

    private fun handlePaymentMethodsState(state: State): Observable<CreditCardDetailsAction> {
        // The cast cannot fail here because loadPaymentMethods only passes State.Data. An empty
        // list emits no action, so loading stays on; with two cards, only the first reaches
        // UpdateCardInfo.
        val dataState = state as State.Data
        return if (dataState.data.isEmpty()) {
            Observable.empty()
        } else {
            Observable.just(CreditCardDetailsAction.UpdateCardInfo(dataState.data.first()))
        }
    }

    /**
     * UpdateCardInfo is the only action that clears loading directly, while Dismissing leaves the
     * state unchanged.
     */
    override val stateReducer = reduce { currentState, action ->
        when (action) {
            is CreditCardDetailsAction.Loading -> currentState.withLoading()
            is CreditCardDetailsAction.OnDeleteSuccessRedirect -> currentState.copy(
                onDeleteSuccessRedirect = action.onDeleteSuccessRedirect)
            is CreditCardDetailsAction.Dismissing -> currentState
            is CreditCardDetailsAction.ShowDeleteDialog -> currentState.withDeleteDialog(action.show)
            is CreditCardDetailsAction.UpdateCardInfo -> currentState.copy(paymentMethod = action
                .paymentMethod, loading = false)
            is CreditCardDetailsAction.ShowDeleteRetryDialog -> currentState.withRetryDialog(
                action.show)
        }
    }

    /**
     * Holds a delete result together with the redirect read from state, so that
     * onSuccessOpenNextScreen and the later map can both use them.
     */
    private data class DeleteResultAndRedirect(
        val deleteResult: Result<Any, Any>,
        val deleteRedirect: RootScreen?)
}
