/*
 * Builds the privacy settings screen from two switches, a toolbar with a back icon and an info
 * menu item, and an FAQ link. User input is mapped to PrivacySettingsIntention values and merged
 * into one intentions stream. Each PrivacySettingsState passed to render is drawn back onto the
 * two switches. The toolbar must be set up in onViewBound before its info item can be clicked.
 */
package com.ixtatia.bertha.android.app.ui.privacysettings

import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsIntention.OpenFaqLink
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsIntention.ShowInfoScreen
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsIntention.SwitchEnableCrashreporting
import com.ixtatia.bertha.android.app.ui.privacysettings.PrivacySettingsIntention.SwitchEnableTracking
import com.ixtatia.bertha.android.lib.android.extensions.setCheckedWithoutTriggeringListener
import com.ixtatia.bertha.android.lib.android.extensions.setNavigationIconTint
import com.ixtatia.bertha.android.lib.android.extensions.userTriggeredCheckedChanges
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import javax.inject.Inject

class PrivacySettingsController : ViewModelController<PrivacySettingsState, PrivacySettingsIntention, Unit>() {
    @Inject
    override lateinit var viewModel: PrivacySettingsViewModel

    override val layout: Int
        get() = R.layout.privacysettings_controller

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val switchEnableTracking: Switch by bindView(R.id.switch_allow_tracking)
    private val switchEnableCrashReporting: Switch by bindView(R.id.switch_allow_crash_reporting)
    private val faqLink: TextView by bindView(R.id.privacy_faq_link)

    /**
     * Merges four inputs into one stream: each switch wraps its new checked value in its own
     * intention, the toolbar passes only clicks on the hoa_i item, and every FAQ link click
     * becomes OpenFaqLink.
     */
    override val intentions: Observable<PrivacySettingsIntention> by views.lazy {
        Observable.merge<PrivacySettingsIntention>(switchEnableTracking.userTriggeredCheckedChanges()
                .map { SwitchEnableTracking(it) },
                switchEnableCrashReporting.userTriggeredCheckedChanges()
                        .map { SwitchEnableCrashreporting(it) },
                toolbar.itemClicks().filter { it.itemId == R.id.hoa_i }.map { ShowInfoScreen },
                faqLink.clicks().map { OpenFaqLink })
    }


    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    /**
     * Sets up the toolbar after the view is bound by giving it a tinted back icon, the info menu
     * and back navigation.
     */
    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        toolbar.setNavigationIcon(R.drawable.ic_back_24dp)
        toolbar.setNavigationIconTint(R.color.toolbarForeground)
        // Without this menu the hoa_i item filtered in intentions would not exist, so
        // ShowInfoScreen could never be emitted.
        toolbar.inflateMenu(R.menu.hoa_info)
        // A navigation click removes this controller from the router's stack, returning to the
        // previous screen.
        autoDispose(toolbar.navigationClicks()).subscribe {
            router.popController(this)
        }
    }

    override fun render(state: PrivacySettingsState) {
        // Only the two flags are drawn, because ShowInfoScreen and OpenFaqLink leave nothing in
        // the state to show.
        switchEnableTracking.setCheckedWithoutTriggeringListener(state.trackingEnabled)
        switchEnableCrashReporting.setCheckedWithoutTriggeringListener(state.crashReportingEnabled)
    }


}
