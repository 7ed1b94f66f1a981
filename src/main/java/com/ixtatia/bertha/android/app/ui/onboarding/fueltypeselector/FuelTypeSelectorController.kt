/*
 * Turns taps on the radio selector, done button and info button into intentions for the injected
 * view model, and draws each state it receives in render.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector

import android.view.View
import android.widget.Button
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.onboarding.fueltypeselector.widget.FuelTypeRadioSelector
import com.ixtatia.bertha.android.lib.android.extensions.setVisible
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import javax.inject.Inject

class FuelTypeSelectorController :
    ViewModelController<FuelTypeSelectorState, FuelTypeSelectorIntention, Unit>() {

    @Inject
    override lateinit var viewModel: FuelTypeSelectorViewModel

    override val layout = R.layout.onboarding_fuel_type_selector_controller

    private val fuelTypeRadioSelector: FuelTypeRadioSelector by bindView(R.id.fuel_type_selector)
    private val btnDone: Button by bindView(R.id.btn_done)
    private val btnInfo: View by bindView(R.id.btn_info)
    private val txtPayHint: View by bindView(R.id.txt_pay_hint)

    /**
     * The three streams are merged afresh on each read. The selector's value is converted with
     * toNullable, so SelectFuelType can carry null.
     */
    override val intentions: Observable<out FuelTypeSelectorIntention>
        get() = Observable.merge(
            fuelTypeRadioSelector.selectedFuelTypes.map { FuelTypeSelectorIntention.SelectFuelType(it.toNullable()) },
            btnDone.clicks().map { FuelTypeSelectorIntention.Done },
            btnInfo.clicks().map { FuelTypeSelectorIntention.GetInfo }
        )

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    /**
     * Done is enabled only while the state holds a fuel type. The selection is written back into
     * the radio selector, and the pay hint is shown or hidden to match the state.
     */
    override fun render(state: FuelTypeSelectorState) {
        btnDone.isEnabled = state.doneButtonEnabled
        fuelTypeRadioSelector.selectedFuelType = state.selection
        txtPayHint.setVisible(state.isPayHintVisible)
    }
}
