/*
 * Shows a dialog that explains identity verification and is closed by its single button.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity

import android.view.View
import android.widget.Button
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.BaseController
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin

class WhyVerifyIdentityDialog: BaseController(), DaggerInjectPlugin.Injectable {

    override val layout = R.layout.why_verify_identity

    override fun onInject(component: ControllerComponent) = component.inject(this)

    private val btnClose by bindView<Button>(R.id.btn_close)

    init {
        // Registers the Dagger injection plugin at construction so onInject runs for this
        // controller.
        DaggerInjectPlugin.init(this)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        btnClose.setOnClickListener {
            dismiss()
        }
    }

    private fun dismiss(){
        // Closing removes this controller from the router's stack, which returns to the screen
        // beneath.
        router.popCurrentController()
    }

}
