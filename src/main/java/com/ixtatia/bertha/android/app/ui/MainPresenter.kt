/*
 * Coordinates the app's top-level screen host. When attached to a view that shows nothing yet, it
 * shows a one-time root warning on rooted devices and then the initial screen from
 * MainCoordinator. On every attach it also subscribes to access-token invalidation and to login
 * navigation events. The authLoginFlowStarted flag is set by loginClicked and carried across
 * recreation through a Bundle. It makes only a login flow started here pop the view to root when
 * LoginFinished arrives. All subscriptions share one CompositeDisposable, which dispose releases.
 */
package com.ixtatia.bertha.android.app.ui

import android.os.Bundle
import com.ixtatia.bertha.android.app.data.auth.TokenStore
import com.ixtatia.bertha.android.app.data.profile.RootWarningSeenPref
import com.ixtatia.bertha.android.app.data.rootcheck.IsRoot
import com.ixtatia.bertha.android.app.navigation.NavigationEventService
import com.ixtatia.bertha.android.app.ui.auth.LoginNavigationEvent
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.extensions.plusAssign
import com.f2prateek.rx.preferences2.Preference
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MainPresenter @Inject constructor(
    private val tokenStore: TokenStore,
    private val navigationEvents: NavigationEventService,
    private val mainCoordinator: MainCoordinator,
    @IsRoot private val isRoot: () -> Boolean,
    @RootWarningSeenPref private val rootWarningSeenPref: Preference<Boolean>
) {

    companion object {
        private const val PARAM_AUTH_LOGIN_FLOW_STARTED = "PARAM_AUTH_LOGIN_FLOW_STARTED"
    }

    /**
     * Set only by loginClicked and restoreNavigationState, and cleared by the first login event
     * that passes the filter, whether finished or dismissed.
     */
    private var authLoginFlowStarted: Boolean = false

    private val compositeDisposable = CompositeDisposable()


    fun attachView(view: MainView, observeOnScheduler: Scheduler? = AndroidSchedulers.mainThread()) {
        // A view already showing a screen, such as after recreation, keeps its backstack, but the
        // event listeners below are still subscribed on each attach.
        if (!view.isShowingScreen()) {
            if (isRoot()) {
                // The pref is written right after showing the warning, so it appears at most once
                // while the stored value stays true.
                if (!rootWarningSeenPref.get()) {
                    view.showRootWarning()
                    rootWarningSeenPref.set(true)
                }
            }

            // A null scheduler is passed through as is to the coordinator and to observeOnOptional
            // in the listeners.
            compositeDisposable += mainCoordinator.showInitialScreen(view, observeOnScheduler)
        }

        listenToUnauthorizedEvents(view, observeOnScheduler)
        listenToAuthNavigationEvents(view, observeOnScheduler)

    }


    private fun listenToUnauthorizedEvents(view: MainView, observeOnScheduler: Scheduler?) {
        compositeDisposable += tokenStore.accessTokenInvalidatedEvents()
            .observeOnOptional(observeOnScheduler)
            .subscribe { view.showLoginAgainDialog() }

    }

    private fun listenToAuthNavigationEvents(view: MainView, observeOnScheduler: Scheduler?) {

        // The filter reads the flag when each event is emitted, so login events arriving while no
        // flow was started here are dropped.
        compositeDisposable += navigationEvents.eventsOfType(LoginNavigationEvent::class.java)
            .filter { authLoginFlowStarted }
            .observeOnOptional(observeOnScheduler)
            .subscribe {
                // Both LoginFinished and LoginDismissed end the tracked flow, but only
                // LoginFinished pops the view back to root.
                authLoginFlowStarted = false
                if (it == LoginNavigationEvent.LoginFinished) {
                    view.popToRoot()
                }
            }

    }

    fun saveNavigationState(bundle: Bundle) {
        bundle.putBoolean(PARAM_AUTH_LOGIN_FLOW_STARTED, authLoginFlowStarted)
    }

    fun restoreNavigationState(bundle: Bundle) {
        // Defaults to false when the key is absent, such as on a first launch with an empty
        // bundle.
        authLoginFlowStarted = bundle.getBoolean(PARAM_AUTH_LOGIN_FLOW_STARTED, false)
    }


    fun loginClicked(navigator: RootNavigator) {
        // Set before editing the backstack so the flag is already true if AuthHome emits an event.
        authLoginFlowStarted = true

        // Popping first leaves AuthHome directly above the root screen, whatever was pushed
        // before.
        navigator.editBackstack {
            popToRoot()
            push(RootScreen.AuthHome())
        }

    }

    fun dismissClicked(navigator: RootNavigator) {
        navigator.editBackstack {
            popToRoot()
        }
    }


    fun dispose() {
        compositeDisposable.dispose()
    }


}
