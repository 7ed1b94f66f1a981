/*
 * Shows payment settings (card number, a fingerprint switch, a remember-password switch and a FAQ
 * link), turning clicks and authentication outcomes into intentions for an injected view model,
 * drawing each state it emits and acting on its commands. Fingerprint and password checks start
 * only when a command asks for them. Their boolean outcomes come back through two relays merged
 * into the intention stream, so the view model receives them like any other intention. The
 * biometric prompt subscription is dropped when the activity pauses.
 */
package com.ixtatia.bertha.android.app.ui.payment.payment_settings

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.base.withDialogFadeHandler
import com.ixtatia.bertha.android.app.ui.common.icon
import com.ixtatia.bertha.android.app.ui.filtering.widgets.SwitchWithDescription
import com.ixtatia.bertha.android.app.ui.payment.ChildControllerBackPressedListener
import com.ixtatia.bertha.android.app.ui.payment.password_validation.OnPasswordValidationListener
import com.ixtatia.bertha.android.app.ui.payment.password_validation.PasswordValidationController
import com.ixtatia.bertha.android.lib.android.extensions.getDrawableCompat
import com.ixtatia.bertha.android.lib.android.extensions.setCheckedWithoutTriggeringListener
import com.ixtatia.bertha.android.lib.android.extensions.setDrawableStart
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.ixtatia.bertha.android.lib.android.extensions.showBiometricPrompt
import com.ixtatia.bertha.android.lib.extensions.plusAssign
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PaymentSettingsController :
    ViewModelController<PaymentSettingsState, PaymentSettingsIntention, PaymentSettingsCommand>(),
    OnPasswordValidationListener {

    @Inject
    override lateinit var viewModel: PaymentSettingsViewModel

    override val layout = R.layout.payment_settings_controller

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val progressBar: View by bindView(R.id.progress_bar)
    internal val txtCardNumber: TextView by bindView(R.id.txt_card_number)
    internal val switchUseFingerprint: SwitchWithDescription by bindView(R.id.switch_use_fingerprint)
    internal val switchRememberPassword: SwitchWithDescription by bindView(R.id.switch_remember_password)
    /**
     * Serialized so that accept calls from different threads reach subscribers one at a time; as a
     * PublishRelay it keeps nothing, so a result accepted before the intention stream subscribes
     * is lost.
     */
    internal val fingerprintAuthResults: Relay<Boolean> = PublishRelay.create<Boolean>().toSerialized()
    internal val passwordAuthResults: Relay<Boolean> = PublishRelay.create<Boolean>().toSerialized()
    /**
     * Holds only the biometric prompt subscription, which onActivityPaused clears.
     */
    private val onPauseDispose = CompositeDisposable()
    internal val faqLink: TextView by bindView(R.id.privacy_faq_link)

    init{
        // Conductor keeps this view when the controller is detached instead of destroying it.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * Init is emitted first through startWith, before any click. ToggleUseFingerprint carries no
     * value, so the new switch position comes back only through render; ToggleRememberPassword
     * carries the inner switch's isChecked as read at click time.
     */
    override val intentions: Observable<out PaymentSettingsIntention> by views.lazy {
        Observable.mergeArray(
            txtCardNumber.clicks()
                .map { PaymentSettingsIntention.ShowCardDetails },
            switchUseFingerprint.clicks()
                .map { PaymentSettingsIntention.ToggleUseFingerprint },
            switchRememberPassword.clicks()
                .map { PaymentSettingsIntention.ToggleRememberPassword(switchRememberPassword.switch.isChecked) },
            fingerprintAuthResults.map { PaymentSettingsIntention.FingerprintAuthResult(it) },
            passwordAuthResults.map { PaymentSettingsIntention.PasswordAuthResult(it) },
            faqLink.clicks()
                .map { PaymentSettingsIntention.OpenFaqLinq }
        ).startWith(PaymentSettingsIntention.Init)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        // The toolbar's navigation icon follows the same back path as onBackPressed.
        autoDispose(toolbar.navigationClicks()).subscribe { onBackPressed() }
    }

    /**
     * When the parent is not a ChildControllerBackPressedListener, including when there is no
     * parent, this controller pops itself from its router.
     */
    private fun onBackPressed() {
        ((parentController as? ChildControllerBackPressedListener)
            ?.onBackPressed() ?: router.popController(this))
    }

    override fun render(state: PaymentSettingsState) {
        // The progress bar is visible only while loading.
        progressBar.setGone(!state.loading)
        // With a null paymentMethod the card row is left as last drawn; the brand icon is set only
        // when icon() finds one.
        state.paymentMethod?.let {
            it.cardBrand.icon()?.let { iconRes ->
                txtCardNumber.setDrawableStart(activity!!.getDrawableCompat(iconRes))
            }
            txtCardNumber.text = resources!!.getString(R.string.credit_card_details_number_filling,
                                                       it.last_digits)
            // The card number is hidden while loading.
            txtCardNumber.setGone(state.loading)
        }
        switchUseFingerprint.setGone(state.hideFingerprintSwitch)
        // State alone sets the switches; the listener-free setter keeps a render from looking like
        // a user toggle.
        switchUseFingerprint.switch.setCheckedWithoutTriggeringListener(state.fingerprintEnabled)
        switchRememberPassword.switch.setCheckedWithoutTriggeringListener(state.rememberPasswordEnabled)
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun handleCommand(command: PaymentSettingsCommand) {
        // Any other command is ignored.
        if (command is PaymentSettingsCommand.RequestFingerprintAuth)
            openFingerprintAuth()
        else if (command is PaymentSettingsCommand.RequestPasswordAuth)
            openPasswordAuth()
    }

    private fun openPasswordAuth() {
        // This controller is an OnPasswordValidationListener; its two callbacks below push the
        // outcome into passwordAuthResults.
        router.pushController(
                RouterTransaction.with(
                    PasswordValidationController()
                ).withDialogFadeHandler()
        )
    }

    override fun passwordValidated() {
        // Becomes PasswordAuthResult(true) in the intention stream.
        passwordAuthResults.accept(true)
    }

    override fun passwordValidationFailed() {
        passwordAuthResults.accept(false)
    }

    override fun onActivityPaused(activity: Activity) {
        // clear(), unlike dispose(), leaves the composite usable, so a later openFingerprintAuth
        // can add a new prompt subscription after resuming.
        onPauseDispose.clear()
        super.onActivityPaused(activity)
    }

    private fun openFingerprintAuth() {
        // The relay is the subscriber, so each prompt result becomes a FingerprintAuthResult
        // intention.
        onPauseDispose += (activity as AppCompatActivity).showBiometricPrompt(R.string.payment_settings_device_auth_cancel)
            .subscribe(fingerprintAuthResults)
    }
}
