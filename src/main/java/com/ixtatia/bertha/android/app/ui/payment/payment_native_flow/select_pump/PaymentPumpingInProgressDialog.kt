/*
 * A Conductor controller shown while fueling is underway. It keeps the pump name in its args
 * bundle, and sets up Dagger injection in both constructors. It consumes back presses so it does
 * not close, and instead pushes a cancel confirmation dialog that names the pump.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.select_pump

import android.os.Bundle

import com.bluelinelabs.conductor.RouterTransaction
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.BaseController
import com.ixtatia.bertha.android.app.ui.base.withDialogFadeHandler
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentCancelDialog
import com.ixtatia.bertha.android.lib.android.BundleBuilder

class PaymentPumpingInProgressDialog : BaseController, DaggerInjectPlugin.Injectable {

    /**
     * Read lazily from args; the !! throws if a bundle passed to the second constructor lacks this
     * key.
     */
    private val pumpName by lazy { args.getString(EXTRA_PUMP_NAME)!! }
    override val layout: Int = R.layout.payment_pumping_in_progress_dialog

    constructor(pumpName: String) : super(BundleBuilder().putString(EXTRA_PUMP_NAME, pumpName).build()) {
        DaggerInjectPlugin.init(this)
    }

    /**
     * Conductor uses this bundle constructor when it rebuilds the controller from its saved args,
     * so injection is set up again here.
     */
    constructor(bundle: Bundle) : super(bundle) {
        DaggerInjectPlugin.init(this)
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    /**
     * Returning true consumes the back press, so this dialog stays and the cancel dialog is pushed
     * on top of it.
     */
    override fun handleBack(): Boolean {
        showCancelDialog(pumpName)
        return true
    }

    private fun showCancelDialog(pumpName: String) {
        // activity!! throws if the controller is not attached to an activity when back is pressed.
        val body = activity!!.getString(R.string.payment_cancel_body_while_pumping, pumpName)
        router.pushController(RouterTransaction.with(PaymentCancelDialog(body)).withDialogFadeHandler())
    }
}

private const val EXTRA_PUMP_NAME = "extra_pump"
