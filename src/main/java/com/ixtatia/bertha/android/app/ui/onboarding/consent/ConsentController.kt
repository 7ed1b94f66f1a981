/*
 * Binds the onboarding consent screen to ConsentViewModel. User input is turned into
 * ConsentIntention values, and each emitted ConsentState is drawn back onto the views. Two
 * switches, three buttons and a link inside the disclaimer text all feed one merged intentions
 * stream. render sets the switches without triggering their listeners, so redrawing state does not
 * come back as new intentions. onViewBound creates the disclaimer link, and the intentions stream
 * listens for clicks on it, with both using the same LINK_PRIVACY_POLICY key.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.consent

import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.onboarding.consent.ConsentIntention.*
import com.ixtatia.bertha.android.lib.android.expandLinks
import com.ixtatia.bertha.android.lib.android.extensions.setCheckedWithoutTriggeringListener
import com.ixtatia.bertha.android.lib.android.extensions.userTriggeredCheckedChanges
import com.ixtatia.bertha.android.lib.android.linkClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import javax.inject.Inject

class ConsentController : ViewModelController<ConsentState, ConsentIntention, Unit>() {

    @Inject
    override lateinit var viewModel: ConsentViewModel

    override val layout: Int = R.layout.onboarding_consent_controller

    private val switchAcceptTracking by bindView<Switch>(R.id.switch_accept_tracking)
    private val switchAcceptCrashReporting by bindView<Switch>(R.id.switch_accept_crash_reporting)
    private val txtSettingsDisclaimer by bindView<TextView>(R.id.txt_settings_disclaimer)
    private val btnAccept by bindView<View>(R.id.btn_accept)
    private val btnSkip by bindView<View>(R.id.btn_skip)
    private val btnInfo by bindView<View>(R.id.btn_info)

    /**
     * The switch streams emit only user-triggered changes, so the checks that render sets never
     * loop back into the view model.
     */
    override val intentions by views.lazy {
        Observable.merge(listOf(
                switchAcceptTracking.userTriggeredCheckedChanges().map { AcceptTracking(it) },
                switchAcceptCrashReporting.userTriggeredCheckedChanges().map { AcceptCrashReporting(it) },
                btnAccept.clicks().map { Accept },
                btnSkip.clicks().map { Skip },
                btnInfo.clicks().map { GetInfo },
                txtSettingsDisclaimer.linkClicks(LINK_PRIVACY_POLICY).map { ViewPrivacyPolicy }
        ))
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        view.context.expandLinks(R.string.onboarding_consent_label_settings_disclaimer, LINK_PRIVACY_POLICY).applyTo(txtSettingsDisclaimer)
    }

    override fun render(state: ConsentState) {
        switchAcceptTracking.setCheckedWithoutTriggeringListener(state.trackingAccepted)
        switchAcceptCrashReporting.setCheckedWithoutTriggeringListener(state.crashReportingAccepted)
        // Accept is enabled once either switch is on. With both off, as in the initial state, it
        // is disabled.
        btnAccept.isEnabled = state.acceptButtonEnabled
    }

    companion object {
        private const val LINK_PRIVACY_POLICY = "privacy_policy"
    }

}
