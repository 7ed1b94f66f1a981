/*
 * Runs a screen that offers to enable fingerprint authentication, in the model-view-intent style
 * with no visible state. Button clicks, toolbar navigation and info-menu clicks, and biometric
 * prompt results are merged into one intention stream for the injected view model. The view model
 * replies with commands: one opens the biometric prompt, whose results return through a relay as
 * further intentions, and the other closes the screen.
 */
package com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint.FingerprintHintCommand.Dismiss
import com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint.FingerprintHintCommand.RequestFingerprintAuth
import com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint.FingerprintHintIntention.DismissClicked
import com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint.FingerprintHintIntention.EnableClicked
import com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint.FingerprintHintIntention.FingerprintAuthResult
import com.ixtatia.bertha.android.app.ui.payment.fingerprint_hint.FingerprintHintIntention.InfoClicked
import com.ixtatia.bertha.android.lib.android.extensions.showBiometricPrompt
import com.ixtatia.bertha.android.lib.extensions.plusAssign
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class FingerprintHintController :
    ViewModelController<Unit, FingerprintHintIntention, FingerprintHintCommand>() {

    @Inject
    override lateinit var viewModel: FingerprintHintViewModel

    override val layout: Int = R.layout.fingerprint_hint_controller

    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val enableFingerprintButton by bindView<Button>(R.id.btn_enable_fingerprint)

    /**
     * Carries biometric results from each prompt subscription into the intention stream;
     * serialized so emissions from different threads reach subscribers one at a time.
     */
    private val fingerprintAuthResults =
        PublishRelay.create<Boolean>().toSerialized()

    override val intentions by views.lazy {
        // Only the info menu item maps to InfoClicked; clicks on other toolbar items are dropped.
        Observable.merge(
            enableFingerprintButton.clicks().map { EnableClicked },
            toolbar.navigationClicks().map { DismissClicked },
            toolbar.itemClicks().filter { it.itemId == R.id.hoa_i }
                .map { InfoClicked },
            fingerprintAuthResults.map { FingerprintAuthResult(it) }
        )
    }

    override fun handleCommand(command: FingerprintHintCommand) {
        when (command) {
            is RequestFingerprintAuth -> openFingerprintAuth()
            is Dismiss -> router.popCurrentController()
        }
    }

    /**
     * The state type is Unit, so there is nothing to draw.
     */
    override fun render(state: Unit) {
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        // The menu must be inflated here so the info item exists for the itemClicks filter in
        // intentions.
        toolbar.inflateMenu(R.menu.hoa_info)
    }

    override fun onInject(component: ControllerComponent) = component.inject(this)

    /**
     * Holds the biometric prompt subscription; cleared in onActivityPaused().
     */
    private val onPauseDispose = CompositeDisposable()

    override fun onActivityPaused(activity: Activity) {
        // clear() rather than dispose() keeps the container reusable, so a prompt opened after
        // resuming can still be tracked.
        onPauseDispose.clear()
        super.onActivityPaused(activity)
    }

    /**
     * The prompt result flows into the relay and comes back as a FingerprintAuthResult intention;
     * the subscription stops when the activity pauses.
     */
    private fun openFingerprintAuth() {
        val disposable = (activity as AppCompatActivity).showBiometricPrompt(
            R.string.payment_settings_device_auth_cancel
        ).subscribe(fingerprintAuthResults)
        onPauseDispose += disposable
    }
}
