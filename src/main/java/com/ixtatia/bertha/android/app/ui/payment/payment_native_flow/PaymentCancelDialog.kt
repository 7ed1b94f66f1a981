/*
 * Confirmation controller that shows a text body passed in its arguments and offers two exits.
 * Dependencies are injected through DaggerInjectPlugin in both constructors before any view is
 * bound. The cancel button resets the fueling flow and then returns to station detail. The
 * continue button only steps back one screen.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.BaseController
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin
import com.ixtatia.bertha.android.app.ui.navigation.RootNavigator
import com.ixtatia.bertha.android.app.usecase.payments.ResetFuelingFlowUseCase
import com.ixtatia.bertha.android.lib.android.BundleBuilder
import javax.inject.Inject

private const val EXTRA_BODY = "extra_body"

class PaymentCancelDialog : BaseController, DaggerInjectPlugin.Injectable {

    @Inject
    lateinit var resetFuelingFlowUseCase: ResetFuelingFlowUseCase

    @Inject
    lateinit var rootNavigator: RootNavigator

    override val layout = R.layout.payment_cancel_dialog

    private val txtBody: TextView by bindView(R.id.txt_payment_cancel_body)
    private val btnContinue: Button by bindView(R.id.btn_continue_with_bertha)
    private val btnCancel: Button by bindView(R.id.btn_pay_at_shop)

    /**
     * Read lazily from the arguments, so a controller built from a Bundle shows the same text. If
     * the key is absent, the value is null.
     */
    private val body by lazy { getArgs().getString(EXTRA_BODY) }

    /**
     * Stores the body in the argument Bundle rather than a field, so the Bundle constructor can
     * rebuild it.
     */
    constructor(body: String) : super(BundleBuilder().putString(EXTRA_BODY, body).build()) {
        DaggerInjectPlugin.init(this)
    }

    constructor(bundle: Bundle) : super(bundle) {
        DaggerInjectPlugin.init(this)
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)

        txtBody.text = body
        // The flow is reset before navigating, so the station detail screen opens on a cleared
        // flow.
        btnCancel.setOnClickListener {
            resetFuelingFlowUseCase.execute()
            rootNavigator.navigateBackToStationDetail()
        }
        btnContinue.setOnClickListener {
            // Leaves this dialog and returns to the payment screen below it.
            rootNavigator.back()
        }
    }
}
