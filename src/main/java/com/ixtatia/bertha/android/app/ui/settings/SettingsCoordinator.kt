/*
 * Moves the user from the settings screen into the login and payment-method flows and back again.
 * The navigationFlow field holds the active flow. It is set when a flow starts, read by the
 * navigation-event subscription to choose the next screen, and cleared when the flow returns to
 * Settings or fails. Reaching payment screens waits for a settled user state, then for a settled
 * payment-method state, refreshing first when that state reports logged out. Failures reach
 * observers through coordinatorEvents, and every subscription is held in one CompositeDisposable
 * that dispose ends.
 */
package com.ixtatia.bertha.android.app.ui.settings

import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.data.payments.PaymentMethodService
import com.ixtatia.bertha.android.app.di.PerController
import com.ixtatia.bertha.android.app.navigation.NavigationEventService
import com.ixtatia.bertha.android.app.ui.auth.LoginNavigationEvent
import com.ixtatia.bertha.android.app.ui.coordinator.InstanceState
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.PaymentMethodNavigationEvent
import com.ixtatia.bertha.android.lib.api.model.PaymentMethod
import com.ixtatia.bertha.android.lib.extensions.plusAssign
import com.ixtatia.bertha.android.lib.result.Failure
import com.ixtatia.bertha.android.lib.result.Success
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.ReplaySubject
import timber.log.Timber
import javax.inject.Inject

@PerController
class SettingsCoordinator @Inject constructor(
    private val userService: UserService,
    private val paymentMethodService: PaymentMethodService,
    private val navigator: RootNavigator,
    private val navigationEvents: NavigationEventService
) {

    /**
     * Null means no flow is active and navigation events are then ignored; the value survives
     * recreation by its enum name through the save and restore methods.
     */
    private var navigationFlow: SettingsNavigationFlow? = null

    /**
     * Replaying the last item lets a subscriber that attaches after a failure still receive the
     * most recent state.
     */
    private var navigationStateEmitter: ReplaySubject<SettingsNavigationState> = ReplaySubject.createWithSize(1)

    private val compositeDisposable = CompositeDisposable()

    /**
     * Listening starts at construction, so events that arrive before any flow starts are received
     * but dropped while navigationFlow is null.
     */
    init {
        listenToNavigationEvents()
    }

    fun startLoginFlow() {
        navigationFlow = SettingsNavigationFlow.Login
        navigator.navigateTo(screen = RootScreen.AuthHome())
    }

    private fun listenToNavigationEvents() {
        //Possible events to listen to
        val events = navigationEvents.eventsOfType(
            LoginNavigationEvent::class.java, PaymentMethodNavigationEvent::class.java
        )

        val disposable = events.subscribe {
            navigationFlow?.let { flow ->
                when {
                    // In the Login flow a finished login returns the backstack to Settings and
                    // ends the flow; in the PaymentMethod flow it continues on to the payment
                    // screens instead.
                    it == LoginNavigationEvent.LoginFinished -> {
                        if (flow == SettingsNavigationFlow.Login) {
                            navigator.editBackstack {
                                popTo(RootScreen.Settings::class.java)
                            }
                            navigationFlow = null
                        } else {
                            navigateToPaymentMethod()
                        }
                    }

                    // Adding or deleting a method runs the payment lookup again, so the screen
                    // pushed matches the list the service then reports; for example, an empty list
                    // leads to AddPaymentMethod.
                    it == PaymentMethodNavigationEvent.PaymentMethodAdded ||
                        it == PaymentMethodNavigationEvent.PaymentMethodDeleted -> {
                        navigateToPaymentMethod()
                    }
                }
            }
        }

        compositeDisposable += disposable
    }

    fun startPaymentMethodFlow() {
        startPaymentMethod()
    }

    /**
     * The first state that is not Loading decides the route, and the flow is recorded before
     * routing so a later LoginFinished event continues on to payment methods.
     */
    private fun startPaymentMethod() {
        val disposable = userService.state
            .filter { it !is UserService.State.Loading }
            .take(1)
            .doOnNext {
                navigationFlow = SettingsNavigationFlow.PaymentMethod
            }
            .subscribe {
                when(it){
                    is UserService.State.LoggedIn -> {
                        // If the user is already logged in, directly navigate to payment method screen.
                        navigateToPaymentMethod()
                    }
                    is UserService.State.LoggedOut -> {
                        // If user is logged out, navigate to login screen.
                        navigateToLoginScreen()
                    }
                    is UserService.State.Loading -> {
                        throw IllegalArgumentException("Shouldn't be here")
                    }

                }
            }

        compositeDisposable += disposable
    }

    private fun navigateToLoginScreen(){
        navigator.navigateTo(screen = RootScreen.AuthHome())
    }

    private fun navigateToPaymentMethod() {
        // Each service state goes through refreshPaymentMethodIfNecessary; switchMap drops an
        // earlier refresh stream when a newer state arrives, and take(1) ends the chain at the
        // first settled result.
        val disposable = paymentMethodService.paymentMethods
            .switchMap {
                refreshPaymentMethodIfNecessary(it)
            }
            .filter { it !is PaymentMethodService.State.Loading }
            .take(1)
            .subscribe {
                when(it){
                    is PaymentMethodService.State.Data -> {
                        navigateToPaymentScreen(it.data)
                    }
                    is PaymentMethodService.State.LoggedOut -> {
                        // Only a log entry is written here, so navigationFlow stays set.
                        Timber.e(IllegalStateException("User got Logged out while navigating to payment"))
                    }

                    is PaymentMethodService.State.Error -> {
                        // Remove the payment flow from the navigation stack
                        navigator.editBackstack {
                            popTo(RootScreen.Settings::class.java)
                        }
                        // Notify observers that loading the payment methods failed
                        navigationStateEmitter.onNext(
                            SettingsNavigationState.ErrorLoadingPaymentMethod
                        )
                        // Clearing the flow makes further login and payment events ignored until a
                        // flow is started again.
                        navigationFlow = null
                    }

                    is PaymentMethodService.State.Loading-> {
                        throw IllegalArgumentException("We have filtered these states out")
                    }

                }
            }

        compositeDisposable += disposable
    }

    /**
     * An empty list opens the add-method screen and any other list opens payment settings; in both
     * cases it is pushed directly above Settings.
     */
    private fun navigateToPaymentScreen(data: List<PaymentMethod>) {
        val screen = if (data.isEmpty()) {
            RootScreen.AddPaymentMethod()
        } else {
            RootScreen.PaymentSettings
        }
        navigator.editBackstack {
            // Edit the backstack so when we come back from payment flow
            // We remain in the Settings Screen
            popTo(RootScreen.Settings::class.java)
            push(screen)
        }
    }

    /**
     * A LoggedOut state triggers a refresh: on Success the result follows the service's
     * payment-method stream again, and on Failure it becomes a single Error; all other states pass
     * through unchanged as one-item observables.
     */
    private fun refreshPaymentMethodIfNecessary(state: PaymentMethodService.State): Observable<PaymentMethodService.State> {
        return if (state is PaymentMethodService.State.LoggedOut) {
            return paymentMethodService.refresh().flatMapObservable {
                when (it) {
                    is Success -> {
                        paymentMethodService.paymentMethods
                    }
                    is Failure -> {
                        Observable.just(PaymentMethodService.State.Error)
                    }
                }
            }
        } else {
            (Observable.just(state))
        }
    }

    /**
     * This ends every subscription made so far, including the navigation-event listener, and the
     * composite disposes anything added to it afterwards right away.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }

    fun onRestoreSavedInstanceState(instanceState: InstanceState) {
        // A missing key leaves the current flow unchanged, while a stored name that is not a
        // SettingsNavigationFlow constant makes valueOf throw.
        val savedFlowState = instanceState.getString(NAVIGATION_FLOW_STATE)
        savedFlowState?.let {
            navigationFlow = SettingsNavigationFlow.valueOf(it)
        }
    }

    fun onSaveInstanceState(instanceState: InstanceState) {
        // Nothing is written when no flow is active, so a later restore keeps navigationFlow null.
        navigationFlow?.let {
            instanceState.putString(NAVIGATION_FLOW_STATE, it.name)
        }
    }

    fun coordinatorEvents(): Observable<SettingsNavigationState> {
        // hide exposes the subject only as an Observable, so callers cannot push states into it.
        return navigationStateEmitter.hide()
    }

    companion object {
        private const val NAVIGATION_FLOW_STATE = "NAVIGATION_FLOW_STATE"
    }
}
