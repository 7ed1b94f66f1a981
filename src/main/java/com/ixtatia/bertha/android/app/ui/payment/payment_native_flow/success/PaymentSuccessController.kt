/*
 * Shows a finished payment's details (station, pump, fuel, amount, total and card) and turns user
 * input into intentions for PaymentSuccessViewModel. The back key, the done button and the
 * toolbar's FAQ and info items are merged into one intentions stream, which starts with Init. The
 * view model answers with PaymentSuccessState, which render copies into the bound views. The back
 * key goes through the onBackPressed relay and becomes FinishFlowClicked, while the toolbar's
 * navigation arrow pops the controller directly.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.success

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.common.icon
import com.ixtatia.bertha.android.app.ui.common.widgets.ButtonWithSpinner
import com.ixtatia.bertha.android.lib.android.extensions.setDrawableStart
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import javax.inject.Inject

class PaymentSuccessController : ViewModelController<PaymentSuccessState, PaymentSuccessIntention, Unit>() {

    @Inject override lateinit var viewModel: PaymentSuccessViewModel

    override val layout = R.layout.payment_success_controller

    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val txtSubheader by bindView<TextView>(R.id.txt_subheader)
    private val txtStationName by bindView<TextView>(R.id.txt_station_name)
    private val txtStationAddress by bindView<TextView>(R.id.txt_station_address)
    private val txtPumpName by bindView<TextView>(R.id.txt_pump_number)
    private val txtFuelType by bindView<TextView>(R.id.txt_fuel_type)
    private val txtFuelPrice by bindView<TextView>(R.id.txt_fuel_price)
    private val txtAmount by bindView<TextView>(R.id.txt_amount)
    private val txtTotal by bindView<TextView>(R.id.txt_total)
    private val txtCreditCardNumber by bindView<TextView>(R.id.txt_method)
    private val btnDone by bindView<ButtonWithSpinner>(R.id.btn_done)

    /**
     * Turns the handleBack callback into a stream. PublishRelay emits only to current subscribers,
     * so a back press before subscription is dropped.
     */
    private val onBackPressed: PublishRelay<Unit> = PublishRelay.create()

    override val intentions: Observable<out PaymentSuccessIntention> by views.lazy {
        // share() lets both item filters below use one menu click listener. Without it, a second
        // subscription would replace the first one's listener, and one filter would never fire.
        val infoMenuItem = toolbar.itemClicks().share()
        // startWith puts Init ahead of every user intention for each subscriber.
        Observable.mergeArray(
            onBackPressed.map { PaymentSuccessIntention.FinishFlowClicked },
            btnDone.clicks().map { PaymentSuccessIntention.ButtonDoneClicked },
            infoMenuItem.filter { it.itemId == R.id.faq }.map { PaymentSuccessIntention.FaqClicked },
            infoMenuItem.filter { it.itemId == R.id.hoa_i }.map { PaymentSuccessIntention.InfoClicked }
        ).startWith(PaymentSuccessIntention.Init)
    }

    /**
     * A null station leaves both station text views empty.
     */
    override fun render(state: PaymentSuccessState) {
        txtStationName.text = state.station?.name
        txtStationAddress.text = state.station?.address
        txtPumpName.text = state.pumpName
        txtFuelType.text = state.details.fuelType
        txtFuelPrice.text = state.details.fuelPrice
        txtAmount.text = state.details.amount
        txtTotal.text = state.details.total
        // activity!! throws if render runs while the controller is not attached to an activity.
        txtCreditCardNumber.text =
            activity!!.getString(R.string.payment_credit_card_last_digits, state.method.last_digits)
        // The drawable is set only when icon() returns an id; otherwise the card line keeps
        // whatever drawable it already had.
        state.method.brand.icon()?.let { txtCreditCardNumber.setDrawableStart(activity!!.getDrawable(it)) }
        txtSubheader.text = activity!!.getString(R.string.payment_success_subheader, state.details.total)
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        // Inflating the menu here creates the faq and hoa_i items that the intention filters match
        // on.
        toolbar.inflateMenu(R.menu.hoa_info_faq)
        // The navigation arrow pops the controller right away and skips the view model, unlike the
        // back key.
        autoDispose(toolbar.navigationClicks()).subscribe { router.popController(this) }
        btnDone.state = ButtonWithSpinner.State.ENABLED
    }

    /**
     * Returning true consumes the back press, so the router does not pop; the press reaches the
     * view model as FinishFlowClicked instead.
     */
    override fun handleBack(): Boolean {
        onBackPressed.accept(Unit)
        return true
    }
}
