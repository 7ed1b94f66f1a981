/*
 * Shows the final onboarding screen. Clicks on the next button are mapped to NextClicked
 * intentions and consumed by the injected LastStepViewModel. Clicks on the info button skip the
 * view model and go straight to the info button handler. The state type is Unit, so render has
 * nothing to draw.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.laststep

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.common.HoaInfoButtonHandler
import com.jakewharton.rxbinding3.view.clicks
import javax.inject.Inject

class LastStepController : ViewModelController<Unit, LastStepIntention, Unit>() {

    @Inject
    lateinit var infoButtonHandler: HoaInfoButtonHandler
    @Inject
    override lateinit var viewModel: LastStepViewModel

    override val layout: Int = R.layout.onboarding_last_step_controller
    private val btnNext by bindView<Button>(R.id.btn_next)
    private val btnInfo by bindView<View>(R.id.btn_info)

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        // The info click stream is wrapped in autoDispose, so this subscription is handled by the
        // controller's disposal instead of being kept by hand.
        autoDispose(btnInfo.clicks()).subscribe {
            infoButtonHandler.launch()
        }
    }

    /**
     * Each next-button click becomes one NextClicked intention.
     */
    override val intentions by views.lazy {
        btnNext.clicks().map { LastStepIntention.NextClicked }
    }

    override fun render(state: Unit) {
        // No-op.
    }

}
