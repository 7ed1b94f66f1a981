/*
 * Builds the Terms of Use screen: it binds the checkbox, the linked label, the buttons, the
 * content views and the loaders, and it exposes one merged stream of TermsOfUseIntention values
 * built from user input on them. Each TermsOfUseState it receives is drawn onto the same views by
 * render. The label's links are set up once when the view is bound, using the same link keys that
 * the intention stream later listens for.
 */
package com.ixtatia.bertha.android.app.ui.onboarding.termsofuse

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.lib.android.expandLinks
import com.ixtatia.bertha.android.lib.android.linkClicks
import com.ixtatia.bertha.android.lib.android.extensions.setCheckedWithoutTriggeringListener
import com.ixtatia.bertha.android.lib.android.extensions.userTriggeredCheckedChanges
import com.ixtatia.bertha.android.lib.android.extensions.setGone
import com.ixtatia.bertha.android.lib.android.extensions.setVisible
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import javax.inject.Inject
import kotlin.Unit

/**
 * Controller that renders the Terms of Use screen.
 */
class TermsOfUseController : ViewModelController<TermsOfUseState, TermsOfUseIntention, Unit>() {
    companion object {
        /**
         * Both keys are passed to expandLinks when the label is built and to linkClicks in
         * intentions, so the two uses must match for a link click to emit its intention.
         */
        private const val LINK_TERMS_OF_USE = "tou"
        private const val LINK_DATA_PROTECTION_PROVISIONS = "privacy_policy"
    }

    @Inject
    override lateinit var viewModel: TermsOfUseViewModel

    override val layout = R.layout.onboarding_terms_of_use_controller

    private val checkboxAcceptTermsOfUse: CheckBox by bindView(R.id.checkbox_accept)
    private val txtTermsOfUseLabel: TextView by bindView(R.id.txt_terms_of_use_label)
    private val btnContinue: Button by bindView(R.id.btn_next)
    private val btnInfo: View by bindView(R.id.btn_info)
    /**
     * These views and loaderViews switch in opposite directions from the same ldssLoading flag, so
     * only one group shows at a time.
     */
    private val contentViews: List<View> by views.bindAll(R.id.txt_title, R.id.txt_body,
            R.id.txt_terms_of_use_label, R.id.checkbox_accept, R.id.btn_next)

    private val loaderViews: List<View> by views.bindAll(R.id.loader_top, R.id.loader_bottom)

    override fun onInject(component: ControllerComponent)  {
        component.inject(this)
    }

    /**
     * Render sets the checkbox with setCheckedWithoutTriggeringListener, while this stream reads
     * only userTriggeredCheckedChanges, so the two sides use different paths to the checkbox.
     */
    override val intentions: Observable<TermsOfUseIntention> by views.lazy {
        Observable.merge(listOf(
                checkboxAcceptTermsOfUse.userTriggeredCheckedChanges()
                        .map { TermsOfUseIntention.AcceptTermsOfUse(it) },
                txtTermsOfUseLabel.linkClicks(LINK_TERMS_OF_USE)
                        .map { TermsOfUseIntention.ViewEula },
                txtTermsOfUseLabel.linkClicks(LINK_DATA_PROTECTION_PROVISIONS)
                        .map { TermsOfUseIntention.ViewDataProtection },
                btnContinue.clicks().map { TermsOfUseIntention.Continue },
                btnInfo.clicks().map { TermsOfUseIntention.GetInfo }
                ))
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        setTermsOfUseLabelText(view)
    }

    override fun render(state: TermsOfUseState) {
        // For example, a state with termsOfUseAccepted true ticks the box and, through
        // continueButtonEnabled, enables the continue button.
        checkboxAcceptTermsOfUse.setCheckedWithoutTriggeringListener(
                state.termsOfUseAccepted)
        btnContinue.isEnabled = state.continueButtonEnabled
        contentViews.forEach { it.setVisible(state.contentVisible) }
        // The flag is inverted for setGone: with ldssLoading true, progressViewVisible is true, so
        // the loaders show and the content views above are hidden.
        loaderViews.forEach { it.setGone(!state.progressViewVisible) }
    }

    /**
     * Sets the user friendly label for the terms of use checkbox, with multiple links.
     */
    private fun setTermsOfUseLabelText(view: View) {
        view.context
                .expandLinks(R.string.onboarding_terms_of_use_accept_tou_checkbox_label,
                        LINK_TERMS_OF_USE,
                        LINK_DATA_PROTECTION_PROVISIONS)
                .applyTo(txtTermsOfUseLabel)
    }
}
