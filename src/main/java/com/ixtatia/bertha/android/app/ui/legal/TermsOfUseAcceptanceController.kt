/*
 * Drives a legal acceptance screen with an accept checkbox, a continue button, an info button and
 * body text that may carry a "what's changed" link. The ReAcceptanceState given to the constructor
 * goes into the args bundle. It is read back to choose which strings and link keys applyLinkedText
 * expands, and which link-click streams feed the intentions. User input is merged into
 * LegalAcceptanceIntention values for the injected view model. render writes the checkbox and
 * continue-button state back to the views.
 */
package com.ixtatia.bertha.android.app.ui.legal

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.ixtatia.bertha.android.R
import com.ixtatia.bertha.android.app.di.ControllerComponent
import com.ixtatia.bertha.android.app.ui.base.ViewModelController
import com.ixtatia.bertha.android.app.ui.legal.LegalAcceptanceIntention.ChangeAcceptance
import com.ixtatia.bertha.android.app.ui.legal.LegalAcceptanceIntention.Continue
import com.ixtatia.bertha.android.app.ui.legal.LegalAcceptanceIntention.GetInfo
import com.ixtatia.bertha.android.app.ui.legal.LegalAcceptanceIntention.ViewPrivacyPolicy
import com.ixtatia.bertha.android.app.ui.legal.LegalAcceptanceIntention.ViewTermsOfUse
import com.ixtatia.bertha.android.app.ui.legal.LegalAcceptanceIntention.ViewWhatsChanged
import com.ixtatia.bertha.android.lib.android.BundleBuilder
import com.ixtatia.bertha.android.lib.android.expandLinks
import com.ixtatia.bertha.android.lib.android.linkClicks
import com.ixtatia.bertha.android.lib.android.extensions.setCheckedWithoutTriggeringListener
import com.ixtatia.bertha.android.lib.android.extensions.userTriggeredCheckedChanges
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Defaults to ALL. The value is kept in the args bundle rather than in a field, and the
 * reAcceptanceState getter reads it back.
 */
class TermsOfUseAcceptanceController(reAcceptanceState: ReAcceptanceState = ReAcceptanceState.ALL) :
        ViewModelController<LegalAcceptanceState, LegalAcceptanceIntention, Unit>(
            BundleBuilder().putSerializable(ARG_RE_ACCEPTANCE_STATE, reAcceptanceState).build()
        ) {
    /**
     * Set by component.inject(this) in onInject.
     */
    @Inject
    override lateinit var viewModel: LegalAcceptanceViewModel

    override val layout = R.layout.legal_acceptance_controller

    private val btnInfo by bindView<View>(R.id.btn_info)
    private val checkbox by bindView<CheckBox>(R.id.checkbox_accept)
    private val txtCheckbox by bindView<TextView>(R.id.checkbox_accept_text)
    private val btnContinue by bindView<Button>(R.id.btn_accept)
    private val txtBody by bindView<TextView>(R.id.txt_subhead)

    // Bound to the view lifecycle, so it is rebuilt for each new view
    override val intentions: Observable<LegalAcceptanceIntention> by views.lazy {
        // A link stream that does not apply to the current state is Observable.empty(), so the
        // merge carries only the remaining sources. For example, under TOU_ONLY the privacy policy
        // source emits nothing.
        Observable.mergeArray(
                checkbox.userTriggeredCheckedChanges().map { ChangeAcceptance(it) },
                privacyPolicyLinkClicks(),
                termsOfUseLinkClicks(),
                whatsChangedLinkClicks(),
                btnContinue.clicks().map { Continue },
                btnInfo.clicks().map { GetInfo }
        )
    }

    override fun onInject(component: ControllerComponent) {
        component.inject(this)
    }

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        super.onViewBound(view, savedViewState)
        applyLinkedText()
    }

    override fun render(state: LegalAcceptanceState) {
        // Uses the non-triggering setter so that applying state does not reach
        // userTriggeredCheckedChanges and come back as a ChangeAcceptance intention.
        checkbox.setCheckedWithoutTriggeringListener(state.acceptedChecked)
        btnContinue.isEnabled = state.continueButtonEnabled
    }

    /**
     * Re-reads and casts the bundle value on every access. The constructor always puts this key,
     * so the cast has a value to read.
     */
    private val reAcceptanceState: ReAcceptanceState
        get() = args.getSerializable(ARG_RE_ACCEPTANCE_STATE) as ReAcceptanceState

    private fun applyLinkedText() {
        val links = ArrayList<String>()
        val checkboxTextRes: String
        val bodyTextRes: String
        // The link keys added here must match the cases in privacyPolicyLinkClicks and
        // termsOfUseLinkClicks. Under ALL both "pp" and "tou" are expanded, under PP_ONLY only
        // "pp", and under TOU_ONLY only "tou".
        when (reAcceptanceState) {
            ReAcceptanceState.ALL -> {
                checkboxTextRes = resources!!.getString(R.string.acceptance_checkbox_legal_terms_of_use_and_privacy_policy)
                links.add(PRIVACY_POLICY_LINK)
                links.add(TERMS_OF_USE_LINK)

                bodyTextRes = resources!!.getString(R.string.legal_terms_of_use_and_privacy_policy_acceptance_body)
            }
            ReAcceptanceState.PP_ONLY -> {
                checkboxTextRes = resources!!.getString(R.string.acceptance_checkbox_privacy_policy)
                links.add(PRIVACY_POLICY_LINK)

                bodyTextRes =  resources!!.getString(R.string.privacy_policy_acceptance_body)
            }
            ReAcceptanceState.TOU_ONLY -> {
                checkboxTextRes = resources!!.getString(R.string.acceptance_checkbox_legal_terms_of_use)
                links.add(TERMS_OF_USE_LINK)

                bodyTextRes =  resources!!.getString(R.string.legal_terms_of_use_acceptance_body)
            }
        }

        // The what's-changed sentence is appended after the body with a single space, and only its
        // "swc" key is expanded in txtBody. Otherwise the body is set as plain text with no links.
        if (hasWhatsChangedInfo()) {
            val whatsChangedRef = "$bodyTextRes ${resources!!.getString(R.string.legal_terms_of_use_acceptance_body_whats_changed)}"
            expandLinks(view!!.context, whatsChangedRef, WHATS_CHANGED_LINK).applyTo(txtBody)
        } else {
            txtBody.text = bodyTextRes
        }

        // The collected keys are spread as varargs, so the checkbox text gets one or two expanded
        // links depending on the branch above.
        expandLinks(view!!.context, checkboxTextRes, *links.toTypedArray()).applyTo(txtCheckbox)
    }

    /**
     * A blank terms_of_use_whats_changed string turns off both the appended body link and the
     * ViewWhatsChanged stream.
     */
    private fun hasWhatsChangedInfo() = resources!!.getString(R.string.terms_of_use_whats_changed).isNotBlank()

    private fun whatsChangedLinkClicks(): Observable<LegalAcceptanceIntention> {
        return if (hasWhatsChangedInfo()) {
            txtBody.linkClicks(WHATS_CHANGED_LINK)
                    .map { ViewWhatsChanged }
        } else {
            Observable.empty()
        }
    }

    /**
     * ALL and PP_ONLY both show the "pp" link in the checkbox text. Every other state yields an
     * empty stream.
     */
    private fun privacyPolicyLinkClicks(): Observable<LegalAcceptanceIntention> {
        return when (reAcceptanceState) {
            ReAcceptanceState.ALL -> {
                txtCheckbox.linkClicks(PRIVACY_POLICY_LINK)
                        .map { ViewPrivacyPolicy }
            }
            ReAcceptanceState.PP_ONLY -> {
                txtCheckbox.linkClicks(PRIVACY_POLICY_LINK)
                        .map { ViewPrivacyPolicy }
            }
            else -> Observable.empty()
        }
    }

    /**
     * Mirrors privacyPolicyLinkClicks: ALL and TOU_ONLY show the "tou" link, and any other state
     * yields an empty stream.
     */
    private fun termsOfUseLinkClicks(): Observable<LegalAcceptanceIntention> {
        return when (reAcceptanceState) {
            ReAcceptanceState.ALL -> {
                txtCheckbox.linkClicks(TERMS_OF_USE_LINK)
                        .map { ViewTermsOfUse }
            }
            ReAcceptanceState.TOU_ONLY -> {
                txtCheckbox.linkClicks(TERMS_OF_USE_LINK)
                        .map { ViewTermsOfUse }
            }
            else -> Observable.empty()
        }
    }

    /**
     * Each link key is shared between expandLinks and linkClicks, so changing one string here
     * changes both sides together.
     */
    private companion object {
        private const val ARG_RE_ACCEPTANCE_STATE = "re-acceptance state"
        private const val PRIVACY_POLICY_LINK = "pp"
        private const val TERMS_OF_USE_LINK = "tou"
        private const val WHATS_CHANGED_LINK = "swc"
    }
}
