/*
 * Sets up in a fixed order: inject from the app component, attach the Conductor router inside the
 * container AppContainer returns, wrap the router in a RouterRootNavigator, restore saved
 * navigation state, then attach the presenter. The MainView methods turn presenter requests into
 * router operations or alert dialogs.
 */
package com.ixtatia.bertha.android.app.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.BerthaApp
import com.ixtatia.bertha.android.app.tracking.AppLaunchTracker
import com.ixtatia.bertha.android.app.ui.base.BaseActivity
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigatorProvider
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.app.ui.navigation.RouterRootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.ScreenTracker
import com.ixtatia.bertha.android.app.ui.navigation.defaultTransaction
import javax.inject.Inject

/**
 * The app's only activity: hosts the root Conductor router, whose screens the controllers reach
 * through [rootNavigator], and shows the dialogs MainPresenter asks for.
 */
class MainActivity : BaseActivity(), MainView, RootNavigatorProvider {

    @Inject
    lateinit var presenter: MainPresenter

    @Inject
    lateinit var appContainer: AppContainer

    @Inject
    lateinit var appLaunchTracker: AppLaunchTracker

    @Inject
    lateinit var screenTracker: ScreenTracker

    lateinit var router: Router
        private set

    private lateinit var navigator: RootNavigator

    override val rootNavigator: RootNavigator
        get() = navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as BerthaApp).appComponent.inject(this)

        router = Conductor.attachRouter(this, appContainer.bind(this), savedInstanceState)
        navigator = RouterRootNavigator(router, screenTracker)

        // Restoring before attachView means the presenter already holds the saved navigation state
        // when it first gets the view; on a fresh start nothing is restored.
        if (savedInstanceState != null) {
            presenter.restoreNavigationState(savedInstanceState)
        }
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // AppResumeTrackingLifecycleObserver tracks active users only once AppLaunchTracker
        // reports hasSeenMainActivityResume.
        appLaunchTracker.mainActivityResumed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveNavigationState(outState)
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The router pops its own back stack first; the activity handles back only when the router
        // has nothing left to pop.
        if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

    override fun isShowingScreen(): Boolean = router.hasRootController()

    override fun showScreen(screen: RootScreen) {
        rootNavigator.navigateTo(screen, replaceBackstack = true)
    }

    override fun showScreenWithBackStack(screens: List<RootScreen>) {
        // The last entry becomes the visible screen, and each entry is wrapped by
        // defaultTransaction. For example, [A, B] shows B, and back returns to A.
        router.setBackstack(screens.map { defaultTransaction(it.controller()) }, null)
    }

    override fun popToRoot() {
        router.popToRoot()
    }

    override fun showRootWarning() {
        AlertDialog.Builder(this)
            .setTitle(R.string.main_root_warning_title)
            .setMessage(R.string.main_root_warning_message)
            .setPositiveButton(R.string.main_root_warning_ok, null)
            .show()
    }

    override fun showLoginAgainDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.main_login_again_title)
            .setMessage(R.string.main_login_again_message)
            .setCancelable(false)
            .setPositiveButton(R.string.main_login_again_login) { _, _ -> presenter.loginClicked(rootNavigator) }
            .setNegativeButton(R.string.main_login_again_dismiss) { _, _ -> presenter.dismissClicked(rootNavigator) }
            .show()
    }
}
