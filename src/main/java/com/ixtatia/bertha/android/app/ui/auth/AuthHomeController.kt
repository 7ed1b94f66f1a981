/*
 * Shows the auth entry screen, whose buttons lead to signup or login. An optional target screen is
 * kept in the args Bundle as a Parcelable. When signup or login completes, a target rebuilds the
 * backstack as Explore plus that screen; without one, LoginFinished is emitted instead. Back from
 * the toolbar or the system emits LoginDismissed and pops this controller.
 */
package com.ixtatia.bertha.android.app.ui.auth

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.navigation.NavigationEventEmitter
import com.ixtatia.bertha.android.app.ui.auth.login.OnLoginCompletedListener
import com.ixtatia.bertha.android.app.ui.auth.signup.OnSignupCompletedListener
import com.ixtatia.bertha.android.app.ui.base.BaseController
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin
import com.ixtatia.bertha.android.app.ui.common.ToolbarMenuHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.android.BundleBuilder
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import javax.inject.Inject

class AuthHomeController : BaseController,
    OnSignupCompletedListener,
    OnLoginCompletedListener,
    DaggerInjectPlugin.Injectable {

    @Inject
    lateinit var navigationEvents: NavigationEventEmitter

    @Inject
    lateinit var rootNavigator: RootNavigator

    @Inject
    lateinit var toolbarMenuHandler: ToolbarMenuHandler

    companion object {
        private const val EXTRA_ON_SUCCESS_GO_TO = "EXTRA_ON_SUCCESS_GO_TO"

        /**
         * The key is left out for a null target, so getOnSuccessGoTo later returns null and finish
         * takes the LoginFinished branch.
         */
        private fun argsBundle(onSuccessGoTo: RootScreen?): Bundle {
            val bundle = BundleBuilder()
            if (onSuccessGoTo != null) {
                bundle.putParcelable(EXTRA_ON_SUCCESS_GO_TO, onSuccessGoTo)
            }
            return bundle.build()
        }
    }

    constructor(onSuccessGoTo: RootScreen? = null) : super(argsBundle(onSuccessGoTo))

    /**
     * Accepts a ready-made args bundle, such as one built by argsBundle.
     */
    constructor(bundle: Bundle) : super(bundle)

    init {
        DaggerInjectPlugin.init(this)
    }

    override val layout = R.layout.auth_home_controller

    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val btnRegister: View by bindView<View>(R.id.btn_register)
    private val btnLogin: View by bindView<View>(R.id.btn_login)

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)

        // The menu is tied to lifecycleScopeProvider rather than managed by hand here.
        toolbarMenuHandler.addHoaInfoFaqMenu(toolbar, lifecycleScopeProvider)

        // The toolbar up button takes the same path as system back, so both emit LoginDismissed.
        toolbar.navigationClicks().autoDispose().subscribe {
            onBackPressed()
        }
        btnRegister.setOnClickListener {
            rootNavigator.navigateTo(RootScreen.Signup)
        }
        btnLogin.setOnClickListener {
            rootNavigator.navigateTo(RootScreen.Login)
        }
    }

    private fun onBackPressed()  {
        // The event is emitted before the pop, so listeners see the dismissal while this
        // controller is still on the router.
        navigationEvents.emit(LoginNavigationEvent.LoginDismissed)
        router.popController(this)
    }

    override fun signupCompleted() {
        finish()
    }

    override fun loginCompleted() {
        finish()
    }

    private fun finish() {
        // With target X, the stack is popped back to the Explore screen and X is pushed, leaving
        // Explore then X. The args are read twice, and the second read's !! relies on them being
        // unchanged.
        if (getOnSuccessGoTo() != null) {
            rootNavigator.editBackstack {
                popTo(RootScreen.Explore::class.java)
                push(getOnSuccessGoTo()!!)
            }
        } else {
            navigationEvents.emit(LoginNavigationEvent.LoginFinished)
        }
    }

    override fun handleBack(): Boolean {
        onBackPressed()
        // Returning true marks back as handled here, so the router's default pop does not also
        // run.
        return true
    }

    private fun getOnSuccessGoTo(): RootScreen? {
        return args.getParcelable(EXTRA_ON_SUCCESS_GO_TO)
    }
}
