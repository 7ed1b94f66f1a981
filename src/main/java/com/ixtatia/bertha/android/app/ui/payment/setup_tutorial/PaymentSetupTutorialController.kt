/*
 * Shows the payment setup tutorial screen. Clicks on the setup button become intentions for the
 * injected view model. The view model answers with states that toggle the button's visibility, and
 * with commands that this controller hands to the coordinator. The toolbar's navigation icon pops
 * this controller, and the coordinator is disposed when the controller is destroyed.
 */
package com.ixtatia.bertha.android.app.ui.payment.setup_tutorial

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.common.ToolbarMenuHandler
import com.ixtatia.bertha.android.lib.android.extensions.setVisible
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import javax.inject.Inject

class PaymentSetupTutorialController :
    ViewModelController<PaymentSetupTutorialState, PaymentSetupTutorialIntention, PaymentSetupTutorialCommand>() {

    @Inject
    lateinit var coordinator: PaymentSetupTutorialCoordinator
    @Inject
    lateinit var toolbarMenuHandler: ToolbarMenuHandler

    override val layout: Int = R.layout.payment_setup_tutorial_controller

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val setupButton: View by bindView(R.id.btn_setup)

    /**
     * Every setup button click maps to the same SetupClicked intention, with no click data carried
     * along.
     */
    override val intentions: Observable<out PaymentSetupTutorialIntention> by views.lazy {
        setupButton.clicks().map { PaymentSetupTutorialIntention.SetupClicked }
    }

    @Inject
    override lateinit var viewModel: PaymentSetupTutorialViewModel

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)

        toolbarMenuHandler.addHoaInfoFaqMenu(toolbar, lifecycleScopeProvider)
        // Navigation icon clicks pop only this controller off the router.
        autoDispose(toolbar.navigationClicks()).subscribe {
            router.popController(this)
        }
    }

    /**
     * Rendering only toggles the button; the default state keeps it visible.
     */
    override fun render(state: PaymentSetupTutorialState) {
        setupButton.setVisible(state.showSetupButton)
    }

    override fun handleCommand(command: PaymentSetupTutorialCommand) {
        when (command) {
            is PaymentSetupTutorialCommand.StartSetupIfNecessary ->
                coordinator.startSetupIfNecessary()
        }
    }

    /**
     * The coordinator is disposed before super.onDestroy, so its navigation-event and user-state
     * subscriptions end with this controller.
     */
    override fun onDestroy() {
        coordinator.dispose()
        super.onDestroy()
    }
}
