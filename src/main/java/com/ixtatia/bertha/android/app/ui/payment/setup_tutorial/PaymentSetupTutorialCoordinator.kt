/*
 * Decides where payment setup leads from the user's login state and reacts to navigation events.
 * On creation it subscribes to login and payment-method events. startSetupIfNecessary reads the
 * first settled user state. It sends a logged-out user to auth, a user without a payment token to
 * add a payment method, and anyone else back to the tutorial. All subscriptions share one
 * CompositeDisposable, which only dispose clears.
 */
package com.ixtatia.bertha.android.app.ui.payment.setup_tutorial

import com.ixtatia.bertha.android.app.data.auth.UserService
import com.ixtatia.bertha.android.app.di.PerController
import com.ixtatia.bertha.android.app.navigation.NavigationEventService
import com.ixtatia.bertha.android.app.ui.auth.LoginNavigationEvent
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.payment.PaymentMethodNavigationEvent
import com.ixtatia.bertha.android.lib.extensions.plusAssign
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@PerController
class PaymentSetupTutorialCoordinator @Inject constructor(
    private val userService: UserService,
    private val navigator: RootNavigator,
    private val navigationEvents: NavigationEventService
) {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Subscribing in init means events are handled as soon as the coordinator is injected, before
     * any command arrives.
     */
    init {
        listenToNavigationEvents()
    }

    private fun listenToNavigationEvents() {
        compositeDisposable += navigationEvents.eventsOfType(
            LoginNavigationEvent::class.java,
            PaymentMethodNavigationEvent::class.java
        ).subscribe { navigationEvent ->
            when (navigationEvent) {
                // Once login finishes, the setup check runs again, so the newly logged-in user
                // continues into setup.
                LoginNavigationEvent.LoginFinished -> {
                    startSetupIfNecessary()
                }
                // Adding or deleting a payment method returns the backstack to the tutorial
                // screen.
                PaymentMethodNavigationEvent.PaymentMethodAdded,
                PaymentMethodNavigationEvent.PaymentMethodDeleted -> {
                    navigator.editBackstack { popTo(RootScreen.PaymentSetupTutorial::class.java) }
                }
            }
        }
    }

    /**
     * The filter drops Loading, and take(1) completes after the first settled state, so each call
     * navigates at most once. Repeated calls each add another one-shot subscription to the
     * composite.
     */
    fun startSetupIfNecessary() {
        compositeDisposable += userService.state
            .filter { state -> state !is UserService.State.Loading }
            .take(1)
            .subscribe { state ->
                when (state) {
                    is UserService.State.LoggedOut -> navigateToLoginScreen()
                    is UserService.State.LoggedIn -> {
                        if (!state.user.has_payment_token) {
                            navigateToAddCreditCard()
                        } else {
                            navigator.editBackstack {popTo(RootScreen.PaymentSetupTutorial::class.java)}
                        }
                    }
                    is UserService.State.Loading -> throw IllegalArgumentException("Shouldn't be here")
                }
            }
    }

    private fun navigateToLoginScreen() {
        navigator.navigateTo(RootScreen.AuthHome())
    }

    private fun navigateToAddCreditCard() {
        // Pops back to the tutorial before pushing, so the add-payment-method screen lands
        // directly above it.
        navigator.editBackstack {
            popTo(RootScreen.PaymentSetupTutorial::class.java)
            push(RootScreen.AddPaymentMethod())
        }
    }

    fun dispose() {
        compositeDisposable.dispose()
    }
}
