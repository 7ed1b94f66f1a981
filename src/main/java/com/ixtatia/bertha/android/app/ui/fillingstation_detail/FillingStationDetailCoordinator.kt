/*
 * Routes the user from a filling station detail screen into payment: to login, to adding a payment
 * method, or to pump selection, depending on user and payment-method state. startPaymentFlow
 * stores the station id and acts on the first settled user state. Login completion and
 * payment-method add or delete events re-enter navigateToPayment through a listener subscribed at
 * construction. Every subscription goes into one CompositeDisposable that dispose tears down, and
 * the station id survives recreation through the save and restore instance-state methods.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail

import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService
import com.ixtatia.bertha.android.app.di.PerController
import com.ixtatia.bertha.android.app.navigation.NavigationEventService
import com.ixtatia.bertha.android.app.ui.auth.LoginNavigationEvent
import com.ixtatia.bertha.android.app.ui.coordinator.InstanceState
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.PaymentMethodNavigationEvent
import com.ixtatia.bertha.android.lib.extensions.plusAssign
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Result
import com.ixtatia.bertha.android.lib.result.Success

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.ReplaySubject

import javax.inject.Inject

import timber.log.Timber

/**
 * Coordinates the following objects and dispatches events:
 *
 * [UserService]
 * [NavigationEventService]
 * [PaymentMethodService]
 */
@PerController
class FillingStationDetailCoordinator @Inject constructor(
    private val userService: UserService,
    private val paymentMethodService: PaymentMethodService,
    private val navigationEvents: NavigationEventService,
    private val navigator: RootNavigator
) {

    companion object {
        /**
         * Key under which poiId is written to and read from InstanceState.
         */
        private const val SELECTED_POI_ID = "SELECTED_POI_ID"
    }

    private val compositeDisposable = CompositeDisposable()
    /**
     * A replay size of 1 keeps only the latest error, so a subscriber attaching after a failure
     * still receives it.
     */
    private var navigationStateEmitter = ReplaySubject.createWithSize<ErrorLoadingPaymentMethod>(1)
    /**
     * Set by startPaymentFlow or by restoring instance state. It must be set before
     * openPaymentScreen runs, because reading an unset lateinit throws.
     */
    private lateinit var poiId: String

    init {
        // Subscribing here means login and payment-method events are handled even before
        // startPaymentFlow is called.
        listenToNavigationEvents()
    }

    /**
     * Starts the payment flow for the given filling station:
     * 1. User is checked for whether he/she is loggedIn or not
     * 2. If user is loggedIn -> payment methods are checked, if available goes to pump picker screen or else to adding payment method screen
     * 3. If user is not loggedIn -> navigates to auth home, the flow continues on [LoginNavigationEvent.LoginFinished]
     */
    fun startPaymentFlow(poiId: String) {
        this.poiId = poiId
        // Skipping Loading and taking one means only the first settled user state decides the
        // route. Later login changes reach the flow through navigation events instead.
        compositeDisposable += userService.state
                .filter { it !is UserService.State.Loading }
                .take(1)
                .subscribe { userState ->
                    when (userState) {
                        is UserService.State.LoggedIn -> navigateToPayment()
                        is UserService.State.LoggedOut -> openLoginScreen()
                        is UserService.State.Loading -> throw IllegalArgumentException("Shouldn't be here")
                    }
                }
    }

    /**
     * navigates to payment
     */
    private fun navigateToPayment() {
        // switchMap swaps a LoggedOut state for a refresh. For example, LoggedOut leads to a
        // successful refresh, then the service stream emits Loading and then Data. Loading is
        // filtered out and take(1) acts on Data only.
        compositeDisposable += paymentMethodService.paymentMethods
                .switchMap { refreshPaymentMethodIfNecessary(it) }
                .filter { it !is PaymentMethodService.State.Loading }
                .take(1)
                .subscribe { state ->
                    when (state) {
                        is PaymentMethodService.State.Data -> {
                            // An empty list sends the user to add a payment method; any methods
                            // send them to the pump picker.
                            if (state.data.isEmpty()) {
                                // Popping to the detail screen first keeps repeated flows from
                                // stacking screens above it.
                                navigator.editBackstack {
                                    // pop until FillingStationDetails
                                    popTo(RootScreen.FillingStationDetail::class.java)
                                    push(RootScreen.AddPaymentMethod())
                                }
                            } else {
                                openPaymentScreen()
                            }
                        }
                        PaymentMethodService.State.Error -> {
                            navigator.editBackstack {
                                popTo(RootScreen.FillingStationDetail::class.java)
                            }
                            // Pushed only after the backstack is back on the detail screen, so
                            // errorEvents subscribers there can show the failure.
                            navigationStateEmitter.onNext(ErrorLoadingPaymentMethod)
                        }
                        PaymentMethodService.State.Loading -> throw IllegalArgumentException("We have filtered these states out")
                        // A LoggedOut state can still arrive from the stream used after a refresh.
                        // It is only logged and causes no navigation.
                        PaymentMethodService.State.LoggedOut -> Timber.e(IllegalStateException("User got Logged out while navigating to payment"))
                    }
                }
    }

    /**
     * If the payment methods state is logged out refreshes the payment methods
     */
    private fun refreshPaymentMethodIfNecessary(state: PaymentMethodService.State): Observable<PaymentMethodService.State> {
        // A failed refresh becomes an Error state, so it follows the error branch in
        // navigateToPayment.
        return when (state) {
            is PaymentMethodService.State.LoggedOut -> paymentMethodService.refresh()
                    .flatMapObservable { result ->
                        when (result) {
                            is Success -> paymentMethodService.paymentMethods
                            is Failure -> Observable.just(PaymentMethodService.State.Error)
                        }
                    }
            else -> Observable.just(state)
        }
    }

    /**
     * emits events of [ErrorLoadingPaymentMethod] when we fail in loading payment methods in [PaymentMethodService]
     */
    fun errorEvents(): Observable<ErrorLoadingPaymentMethod> {
        // hide() stops callers from casting back to the subject and emitting errors themselves.
        return navigationStateEmitter.hide()
    }

    /**
     * Dispose any attached
     */
    fun dispose() {
        // RxJava disposes anything added to a disposed CompositeDisposable at once, so later flows
        // on this instance do nothing.
        compositeDisposable.dispose()
    }

    fun onRestoreSavedInstanceState(instanceState: InstanceState) {
        // A missing key leaves poiId as it was, which may still be unset.
        instanceState.getString(SELECTED_POI_ID)?.let {
            poiId = it
        }
    }

    fun onSaveInstanceState(instanceState: InstanceState) {
        // The isInitialized check is needed because reading an unset lateinit throws.
        if (::poiId.isInitialized) {
            instanceState.putString(SELECTED_POI_ID, poiId.toString())
        }
    }

    /**
     * navigate to auth home
     */
    private fun openLoginScreen() {
        navigator.navigateTo(RootScreen.AuthHome())
    }

    /**
     * navigates to the pump selection screen, popping back to the filling station detail first
     */
    private fun openPaymentScreen() {
        navigator.editBackstack {
            // pop until FillingStationDetails
            popTo(RootScreen.FillingStationDetail::class.java)
            // The pump selection screen receives the stored station id.
            push(RootScreen.PaymentSelectPump(poiId))
        }
    }

    private fun listenToNavigationEvents() {
        // Each handled event calls navigateToPayment, which adds another subscription to the
        // shared composite.
        compositeDisposable += navigationEvents.eventsOfType(
            LoginNavigationEvent::class.java,
            PaymentMethodNavigationEvent::class.java
        )
                .subscribe {
                    when (it) {
                        LoginNavigationEvent.LoginFinished -> navigateToPayment()
                        PaymentMethodNavigationEvent.PaymentMethodAdded,
                        PaymentMethodNavigationEvent.PaymentMethodDeleted -> navigateToPayment()
                    }
                }
    }
}
