/*
 * Controller that shows the payment-in-progress layout and receives its dependencies through
 * DaggerInjectPlugin. The init block registers with the plugin for both constructors, and onInject
 * passes the controller to the component.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary

import android.os.Bundle

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.BaseController
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin

class PaymentInProgressDialog : BaseController, DaggerInjectPlugin.Injectable {

    override val layout = R.layout.payment_in_progress_dialog

    /**
     * Kotlin init blocks run in every constructor after the superclass call, so both constructors
     * register.
     */
    init {
        DaggerInjectPlugin.init(this)
    }

    constructor() : super()

    /**
     * Forwards the saved bundle to BaseController when the controller is recreated.
     */
    @Suppress("unused")
    constructor(bundle: Bundle) : super(bundle)

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    // Consume back presses so the dialog cannot be dismissed.
    override fun handleBack() = true
}
