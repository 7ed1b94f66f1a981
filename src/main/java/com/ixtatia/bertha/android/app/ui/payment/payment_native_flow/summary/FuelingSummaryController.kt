/*
 * Shows the fueling payment summary (station, pump, fuel details and payment card) and turns the
 * user's actions into intentions for an injected view model, then acts on the commands it sends
 * back. Clicks, back presses and authentication outcomes are merged into one intention stream that
 * begins with Init. render draws each state, and handleCommand opens dialogs, authentication
 * screens or the identity confirmation. Password results arrive through the listener callbacks or
 * a SendAuthResult command. Fingerprint results come from a biometric prompt subscription that is
 * held only until the activity pauses.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.summary

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.bluelinelabs.conductor.RouterTransaction
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.base.withDialogFadeHandler
import com.ixtatia.bertha.android.app.ui.common.icon
import com.ixtatia.bertha.android.app.ui.common.widgets.ButtonWithSpinner
import com.ixtatia.bertha.android.app.ui.navigation.defaultTransaction
import com.ixtatia.bertha.android.app.ui.payment.password_validation.OnPasswordValidationListener
import com.ixtatia.bertha.android.app.ui.payment.password_validation.PasswordValidationController
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.PaymentCancelDialog
import com.ixtatia.bertha.android.app.ui.payment.payment_native_flow.verify_identity.VerifyIdentityConfirmationController
import com.ixtatia.bertha.android.lib.android.extensions.getDimensionPixelSize
import com.ixtatia.bertha.android.lib.android.extensions.setDrawableStart
import com.ixtatia.bertha.android.lib.android.extensions.showBiometricPrompt
import com.ixtatia.bertha.android.lib.extensions.exhaust
import com.ixtatia.bertha.android.lib.extensions.plusAssign
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class FuelingSummaryController : ViewModelController<FuelingSummaryState, FuelingSummaryIntention, FuelingSummaryCommand>(),
        OnPasswordValidationListener {

    @Inject
    override lateinit var viewModel: FuelingSummaryViewModel

    override val layout = R.layout.payment_fueling_summary_controller

    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val txtStationName by bindView<TextView>(R.id.txt_station_name)
    private val txtStationAddress by bindView<TextView>(R.id.txt_station_address)
    private val txtPumpName by bindView<TextView>(R.id.txt_pump_number)
    private val txtFuelType by bindView<TextView>(R.id.txt_fuel_type)
    private val txtFuelPrice by bindView<TextView>(R.id.txt_fuel_price)
    private val txtAmount by bindView<TextView>(R.id.txt_amount)
    private val txtTotal by bindView<TextView>(R.id.txt_total)
    private val txtCreditCardNumber by bindView<TextView>(R.id.txt_credit_card_number)
    private val btnPay by bindView<ButtonWithSpinner>(R.id.btn_pay)

    /**
     * Fed only by handleBack, so a hardware back press reaches the view model as the same
     * CancelClicked intention as the toolbar navigation icon.
     */
    private val onBackPressed = PublishRelay.create<Unit>()
    /**
     * Serialized because it is accepted from two paths, the password listener callbacks and the
     * SendAuthResult command, and the relay must not receive overlapping accepts.
     */
    private val passwordAuthResults = PublishRelay.create<Boolean>().toSerialized()
    private val fingerprintAuthResults = PublishRelay.create<Boolean>().toSerialized()

    /**
     * Holds the biometric prompt subscription and is cleared in onActivityPaused, so a prompt
     * still open at pause stops delivering a fingerprint result to the view model.
     */
    private val onPauseDispose = CompositeDisposable()

    override val intentions by views.lazy {
        // Shared so that both filters below use one toolbar item-click listener; a second
        // subscription would replace the first listener.
        val menuItemClicks = toolbar.itemClicks().share()

        // startWith makes Init the first intention the view model sees after subscribing, ahead of
        // any user input.
        Observable.mergeArray(
                btnPay.clicks().map { FuelingSummaryIntention.ButtonPayClicked },
                toolbar.navigationClicks().map { FuelingSummaryIntention.CancelClicked },
                onBackPressed.map { FuelingSummaryIntention.CancelClicked },
                menuItemClicks.filter { it.itemId == R.id.faq }.map { FuelingSummaryIntention.FaqClicked },
                menuItemClicks.filter { it.itemId == R.id.hoa_i }.map { FuelingSummaryIntention.InfoClicked },
                passwordAuthResults.map { FuelingSummaryIntention.AuthResult.PasswordAuthResult(it) },
                fingerprintAuthResults.map { FuelingSummaryIntention.AuthResult.FingerprintAuthResult(it) }
        ).startWith(FuelingSummaryIntention.Init)
    }

    override fun render(state: FuelingSummaryState) {
        txtStationName.text = state.station?.name
        txtStationAddress.text = state.station?.address
        txtPumpName.text = state.pumpName
        txtFuelType.text = state.details.fuelType
        txtFuelPrice.text = state.details.fuelPrice
        txtAmount.text = state.details.amount
        txtTotal.text = state.details.total
        // Only the card's last digits are shown, formatted through a string resource, so the text
        // depends on state.method.last_digits.
        txtCreditCardNumber.text = activity!!.getString(R.string.payment_credit_card_last_digits, state.method.last_digits)
        // A brand without an icon resource gives null, so the text keeps whatever drawable it
        // already had.
        state.method.brand.icon()?.let { drawableRes ->
            txtCreditCardNumber.setDrawableStart(activity?.getDrawable(drawableRes))
        }
        // There is no branch that restores the cancel icon, so once a state reports a payment in
        // progress, cancelling from the toolbar stays unavailable for this view.
        if (state.paymentInProgress) {
            hideCancelButton()
            showPaymentInProgressDialog()
        }
    }

    override fun handleCommand(command: FuelingSummaryCommand) {
        // exhaust turns the when into an expression, so adding a FuelingSummaryCommand subtype
        // without a branch fails to compile.
        when (command) {
            is FuelingSummaryCommand.ShowCancelDialog -> showCancelDialog(command.pumpName, command.total)
            is FuelingSummaryCommand.DisplayVerifyIdentityConfirmation -> router.replaceTopController(defaultTransaction(
                    VerifyIdentityConfirmationController(command.pumpName, command.total)))
            is FuelingSummaryCommand.SendAuthResult -> passwordAuthResults.accept(command.success)
            FuelingSummaryCommand.RequestFingerprintAuth -> openFingerprintAuth()
            FuelingSummaryCommand.RequestPasswordAuth -> openPasswordAuth()
        }.exhaust()
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        toolbar.inflateMenu(R.menu.hoa_info_faq)
        // Re-enabled on every view bind, so the button starts out usable after the view is
        // recreated.
        btnPay.state = ButtonWithSpinner.State.ENABLED
    }

    override fun handleBack(): Boolean {
        onBackPressed.accept(Unit)
        // Always consumes back, so the router never pops this controller by itself; the view model
        // decides through CancelClicked.
        return true
    }

    override fun onActivityPaused(activity: Activity) {
        onPauseDispose.clear()
        super.onActivityPaused(activity)
    }

    override fun passwordValidated() {
        passwordAuthResults.accept(true)
    }

    override fun passwordValidationFailed() {
        passwordAuthResults.accept(false)
    }

    private fun openFingerprintAuth() {
        // Assumes the host activity is an AppCompatActivity. The cast throws otherwise.
        onPauseDispose += (activity as AppCompatActivity).showBiometricPrompt(R.string.payment_flow_fingerprint_auth_cancel)
                .subscribe(fingerprintAuthResults)
    }

    private fun openPasswordAuth() {
        router.pushController(RouterTransaction.with(PasswordValidationController())
                .withDialogFadeHandler())
    }

    // Pushes the dialog only once, and only while this controller is the top of the backstack
    private fun showPaymentInProgressDialog() {
        // For example, a backstack of [summary] gets the dialog pushed, while [summary, dialog]
        // gets nothing. This keeps repeated in-progress renders from stacking dialogs.
        if (null == router.backstack.firstOrNull { it.controller() is PaymentInProgressDialog })
            if (router.backstack.isNotEmpty() && router.backstack.last().controller() is FuelingSummaryController)
                router.pushController(RouterTransaction.with(PaymentInProgressDialog()).withDialogFadeHandler())
    }

    private fun showCancelDialog(pumpName: String, total: String) {
        // The body text is filled with the pump name and total supplied by the ShowCancelDialog
        // command.
        val message = activity!!.getString(R.string.payment_cancel_body_after_pumping, pumpName, total)
        router.pushController(RouterTransaction.with(PaymentCancelDialog(message)).withDialogFadeHandler())
    }

    private fun hideCancelButton() {
        // The navigation icon is removed, so the title gets an explicit start margin to keep it
        // from sitting flush against the edge.
        toolbar.navigationIcon = null
        toolbar.setTitleMarginStart(activity!!.getDimensionPixelSize(R.dimen.toolbar_padding_start))
    }

}
