/*
 * Shows a dialog-style screen that closes itself when the user taps its window or its OK button.
 * Dagger injection is set up in the constructor, and the click listeners are set on each attach.
 * Dismissing pops this controller from its router.
 */
package com.ixtatia.bertha.android.app.ui.fillingstation_detail

import android.view.View
import android.widget.Button
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.BaseController
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin
import com.ixtatia.bertha.android.app.ui.base.controllerplugins.DaggerInjectPlugin.Injectable

class FillingStationTooFarController : BaseController(), Injectable {

    private val btnOk by bindView<Button>(R.id.btn_ok)
    private val dialogWindow by bindView<View>(R.id.dialog_window)

    override val layout: Int = R.layout.filling_station_too_far_controller

    init {
        // Runs at construction, so injection is set up before the controller is attached.
        DaggerInjectPlugin.init(this)
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        dialogWindow.setOnClickListener { dismiss() }
        btnOk.setOnClickListener { dismiss() }
    }

    private fun dismiss() {
        router.popController(this)
    }
}
