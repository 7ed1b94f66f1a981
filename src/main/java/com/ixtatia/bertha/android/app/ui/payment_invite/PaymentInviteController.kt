/*
 * Presents an early-access invitation for the payment feature, with a clickable link inside its
 * text. After injection and view binding, the invitation text is built first. Then the toolbar is
 * wired: back pops only this controller, and the info item launches the injected handler. Finally,
 * clicks on the link go through the root navigator to the PaymentBetaSignup screen.
 */
package com.ixtatia.bertha.android.app.ui.payment_invite

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.BaseController
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.ui.navigation.RootScreen
import com.ixtatia.bertha.android.lib.android.expandLinks
import com.ixtatia.bertha.android.lib.android.linkClicks
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import javax.inject.Inject

class PaymentInviteController : BaseController(), DaggerInjectPlugin.Injectable {

    @Inject
    lateinit var infoButtonHandler: HoaInfoButtonHandler

    @Inject
    lateinit var rootNavigator: RootNavigator

    override val layout = R.layout.payment_invite_controller

    init {
        DaggerInjectPlugin.init(this)
    }

    private val toolbar by bindView<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
    private val txtEarlyAccess by bindView<TextView>(R.id.txt_bertha_pay_early_access)

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        // The links must be expanded into txtEarlyAccess before the link-click subscription below
        // is made on the same view.
        setupBerthaPayInvitationText(view)

        toolbar.inflateMenu(R.menu.hoa_info)
        autoDispose(toolbar.navigationClicks())
                .subscribe {
                    // This removes only this controller from the stack, unlike the signup screen,
                    // which pops to the root.
                    router.popController(this)
                }

        autoDispose(toolbar.itemClicks()
                .filter {
                    when (it.itemId) {
                        R.id.hoa_i -> true
                        else -> false
                    }
                })
                .subscribe { infoButtonHandler.launch() }

        // Clicks are matched by the same link text that was given to expandLinks, so both calls
        // must use the same constant.
        autoDispose(txtEarlyAccess.linkClicks(LINK_JOIN_BERTHA_PAY_TESTER))
                .subscribe { rootNavigator.navigateTo(RootScreen.PaymentBetaSignup) }
    }

    private fun setupBerthaPayInvitationText(view: View) {
        view.context.expandLinks(R.string.payment_teaser_pay_early_access_tester, LINK_JOIN_BERTHA_PAY_TESTER)
                .applyTo(txtEarlyAccess)
    }

    companion object {
        /**
         * This is the link text passed to both expandLinks and linkClicks.
         */
        private const val LINK_JOIN_BERTHA_PAY_TESTER = "here"
    }
}
